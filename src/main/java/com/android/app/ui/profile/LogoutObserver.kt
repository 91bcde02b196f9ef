/*
 * Reacts to each auth state sent to the settings screen. An authorized state starts observing the
 * config, which translates the screen labels and prebuilds the logout confirmation dialog that the
 * fragment's logout row shows. An unauthorized state passes control to the session manager's login
 * flow. Confirming the dialog logs out with the auth state the view model holds at click time, not
 * the state this observer received.
 */
package com.android.app.ui.profile

import android.app.AlertDialog
import androidx.lifecycle.Observer
import com.android.app.ui.common.auth.AuthSessionManager
import com.renrovo.android.forge.config.model.AppConfig
import com.renrovo.android.forge.ui.base.BaseFragment
import com.volleyballworld.android.app.R
import net.openid.appauth.AuthState

internal class LogoutObserver<T>(
    private val base: BaseFragment<*>,
    private val fragment: SettingsFragment,
    private val authManager: AuthSessionManager
) : Observer<T> {
    override fun onChanged(response: T) {
        // Throws ClassCastException if the observed value is not an AuthState.
        val authState = response as AuthState
        // When isAuthorized is true, the labels and the logout dialog are built from the config.
        // Otherwise login starts with the current auth state.
        if (authState.isAuthorized) {
            // A new config observer tied to the view lifecycle is added on every authorized
            // update, and each config change rebuilds the labels and replaces the dialog.
            fragment.viewModel.configuration().liveData().observe(fragment.viewLifecycleOwner, object : Observer<AppConfig> {
                override fun onChanged(it: AppConfig) {
                    fragment.requireBinding().logoutTitle.text =
                        it.translate(fragment.getString(R.string.logout)).text()
                    fragment.requireBinding().titleFavorites.text =
                        it.translate(fragment.getString(R.string.favourites_title)).text()
                    fragment.requireBinding().titleNotifications.text =
                        it.translate(fragment.getString(R.string.notification_title)).text()

                    val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(fragment.requireContext())
                        .setTitle(it.translate(fragment.resources.getString(R.string.logout_confirmation_title)).text())
                        .setMessage(it.translate(fragment.resources.getString(R.string.logout_confirmation_message)).text())
                        .setPositiveButton(
                            it.translate(fragment.resources.getString(R.string.logout)).text()
                        ) { _, _ ->
                            authManager.logout(fragment.viewModel.authState().value() as AuthState)
                        }
                    // The dialog is only stored here; SettingsFragment shows it on a logout click,
                    // so clicks before the first config arrives do nothing.
                    fragment.logoutDialog = dialogBuilder.create()
                }
            })
        } else {
            // Login reads the auth state back from the view model instead of using the value
            // delivered to this observer.
            authManager.login(fragment.viewModel.authState().value() as AuthState)
        }
    }
}
