/*
 * Reacts to each emitted auth state. When authorized, it waits for the user profile config and
 * uses that config's vocabulary to relabel the settings rows. It also builds the logout
 * confirmation dialog, which the fragment shows on demand. Otherwise it passes the stored auth
 * state back to the launcher's check. The fragment, its shared AuthViewModel and the launcher all
 * come in from outside.
 */
package com.android.app.ui.view.profile

import android.app.AlertDialog
import androidx.lifecycle.Observer
import app.auth.AuthLauncher2
import app.cms.ConfigEntity
import app.core.BindingFragment
import com.volleyballworld.android.app.R
import net.openid.appauth.AuthState

class LogoutObserver<T>(
    private val bindingFragment: BindingFragment<*>,
    private val fragment: SettingsFragment,
    private val launcher: AuthLauncher2,
): Observer<T> {
    /**
     * The cast throws if the emitted value is not an AuthState.
     */
    override fun onChanged(value: T) {
        with(value as AuthState) {
            if (isAuthorized) {
                // Inside this block the view model is the receiver, so authStateEvent in the
                // button handler below means the view model's event.
                with(fragment.viewModelOf()) {
                    this@LogoutObserver.fragment.viewModelOf().userProfileEvent.success
                        .observe(this@LogoutObserver.fragment.viewLifecycleOwner, object : Observer<ConfigEntity> {
                        override fun onChanged(value: ConfigEntity) {
                            // Labels are looked up in the config's vocabulary by the localized
                            // text of a string resource, not by the resource id.
                            fragment.binding.logoutTitle.text = value.getVocabularyEntry(
                                fragment.getString(R.string.logout)
                            ).labelLongVersion

                            fragment.binding.titleFavorites.text = value.getVocabularyEntry(
                                fragment.getString(R.string.favourites_title)
                            ).labelLongVersion
                            fragment.binding.titleNotifications.text = value.getVocabularyEntry(
                                fragment.getString(R.string.notification_title)
                            ).labelLongVersion

                            // The dialog is only built here, not shown; the fragment's logout
                            // button shows it and does nothing until this has run. The positive
                            // button reads authStateEvent's data at click time, so logout uses the
                            // state stored at that moment.
                            fragment.logoutDialog = AlertDialog.Builder(fragment.requireContext())
                                .setTitle(
                                    value.getVocabularyEntry(
                                        fragment.resources.getString(
                                            R.string.logout_confirmation_title
                                        )
                                    ).labelLongVersion
                                )
                                .setMessage(
                                    value.getVocabularyEntry(
                                        fragment.resources.getString(
                                            R.string.logout_confirmation_message
                                        )
                                    ).labelLongVersion
                                )
                                .setPositiveButton(
                                    value.getVocabularyEntry(
                                        fragment.resources.getString(
                                            R.string.logout
                                        )
                                    ).labelLongVersion
                                ) { _, _ -> launcher.launchLogout(authStateEvent.getData()) }
                                .create()
                        }
                    })
                }
            } else {
                // When not authorized, the current stored auth state goes to the launcher's
                // checkAuthState instead.
                launcher.checkAuthState(fragment.viewModelOf().authStateEvent.getData())
            }
        }
    }
}
