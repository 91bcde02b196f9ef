package com.android.app.ui.view.profile

import android.app.AlertDialog
import androidx.lifecycle.Observer
import auth.AuthLauncher
import cms.ConfigEntity
import app.core.BindingFragment
import com.volleyballworld.android.app.R
import net.openid.appauth.c_2

class LogoutObserver<T>(
    private val bindingFragment: BindingFragment<*>,
    private val fragment: SettingsFragment,
    private val launcher: AuthLauncher,
): Observer<T> {
    /**
     * The cast throws if the emitted value is not a c_2.
     */
    override fun onChanged(value: T) {
        with(value as c_2) {
            // On this branch an observer on userProfileEvent relabels the screen and rebuilds the
            // logout dialog on every config emission.
            if (k()) {
                with(fragment.viewModelOf()) {
                    // Tied to the view lifecycle, so it is removed when the view is destroyed.
                    this@LogoutObserver.fragment.viewModelOf().userProfileEvent.liveData
                        .observe(this@LogoutObserver.fragment.viewLifecycleOwner, object : Observer<ConfigEntity> {
                        override fun onChanged(value: ConfigEntity) {
                            // Labels come from the config vocabulary, looked up by the local
                            // string resource text.
                            fragment.binding.logoutTitle.text = value.getVocabularyEntry(
                                fragment.getString(R.string.logout)
                            ).text

                            fragment.binding.titleFavorites.text = value.getVocabularyEntry(
                                fragment.getString(R.string.favourites_title)
                            ).text
                            fragment.binding.titleNotifications.text = value.getVocabularyEntry(
                                fragment.getString(R.string.notification_title)
                            ).text

                            // Replaces any earlier dialog, and the frame click shows whichever is
                            // current. Its button passes authStateEvent's value as read at tap
                            // time.
                            fragment.logoutDialog = AlertDialog.Builder(fragment.requireContext())
                                .setTitle(
                                    value.getVocabularyEntry(
                                        fragment.resources.getString(
                                            R.string.logout_confirmation_title
                                        )
                                    ).text
                                )
                                .setMessage(
                                    value.getVocabularyEntry(
                                        fragment.resources.getString(
                                            R.string.logout_confirmation_message
                                        )
                                    ).text
                                )
                                .setPositiveButton(
                                    value.getVocabularyEntry(
                                        fragment.resources.getString(
                                            R.string.logout
                                        )
                                    ).text
                                ) { _, _ -> launcher.launchLogout(authStateEvent.value) }
                                .create()
                        }
                    })
                }
            } else {
                // Otherwise the latest auth state, read again from the view model, goes to
                // checkAuthState.
                launcher.checkAuthState(fragment.viewModelOf().authStateEvent.value)
            }
        }
    }
}
