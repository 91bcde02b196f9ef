/*
 * Routes the user from the favorites selection screen based on sign-in state and remote config. In
 * onCreate it observes AuthViewModel's auth state. An authorized state starts watching
 * FavouritesViewModel's config, which opens notifications or installs the favorites navigation
 * graph; any other state passes the current auth data to the AuthLauncher. The launcher's
 * callbacks feed responses back into AuthViewModel, or abort to the favorites entry screen on a
 * null response. Between onStart and onStop, a layout listener forwards keyboard visibility
 * changes to FavouritesViewModel.setLoading.
 */
package com.android.app.ui.view.favorites

import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import app.auth.AuthLauncher
import app.auth.AuthViewModel
import app.core.AppNavigator
import app.core.ViewModelActivity
import app.databinding.ActivityFavoritesBinding
import app.adapters.dpToPx
import app.favourites.FavouritesViewModel
import app.logging.Logger
import com.volleyballworld.android.app.R
import net.openid.appauth.AuthorizationService
import player.ui.PlayerController
import javax.inject.Inject

class FavoritesSelectionActivity : ViewModelActivity(), PlayerController {

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var auth: AuthLauncher.AuthLauncherFactory

    @Inject
    lateinit var authService: AuthorizationService

    /**
     * PlayerController is satisfied by the same AuthViewModel instance that drives the auth flow.
     */
    override val player get() = selectionViewModel

    private val selectionViewModel by viewModels<AuthViewModel>()
    private val favoritesViewModel by viewModels<FavouritesViewModel>()
    /**
     * Stays null until onCreate creates it after loadAuthState, and release does nothing while it
     * is null.
     */
    private var authHandler: AuthLauncher? = null
    private lateinit var binding: ActivityFavoritesBinding

    override fun release() {
        // Runs when the observed auth state is not authorized.
        authHandler?.handleAuthState(selectionViewModel.authStateEvent.getData())
    }

    /**
     * Shared exit for a null authorization or token response: it records the skip through the view
     * model, then opens the favorites entry screen.
     */
    private fun abortLogin() {
        Logger.info("user login aborted")
        favoritesViewModel.saveLoginSkipped()
        navigator.openFavoritesEntry(this)
    }

    /**
     * Each call adds another observer, and each successful config emission picks the destination
     * from isHideFavorites.
     */
    private fun observeNavigation() = favoritesViewModel.configState.success
            .observe(this) { config ->
            if (config.isHideFavorites) {
                navigator.openNotifications(this)
            } else {
                navigator.setFavoritesGraph(this, R.id.nav_host_fragment, R.id.favoritesEntryFragment)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoritesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        selectionViewModel.authStateEvent.success.observe(this) { authState ->
            if (authState.isAuthorized) {
                observeNavigation()
            } else {
                release()
            }
        }
        // The result reaches the observer registered just above.
        selectionViewModel.loadAuthState()
        authHandler = auth.create(
            this, authService,
            resultAuthorizationCallback = { response, exception ->
                if (response == null) {
                    abortLogin()
                } else {
                    selectionViewModel.handleAuthorizationResponse(response, exception)
                }
            },
            resultTokenCallback = { response, exception ->
                Logger.debug("auth flow result: ${if (response != null) "token received" else "no token"}")
                if (response != null) {
                    selectionViewModel.handleTokenResponse(response, exception)
                } else {
                    abortLogin()
                }
            },
            logoutCallback = { _, _ ->
                selectionViewModel.refreshAuthState()
            },
        )
    }

    /**
     * First read in onStart, after setContentView has run in onCreate.
     */
    private val contentView by lazy {
        window.decorView.findViewById<ViewGroup>(android.R.id.content)
    }

    // Reports to the view model whenever the soft keyboard covers at least 148dp of the window
    private val layoutListener by lazy {
        object : ViewTreeObserver.OnGlobalLayoutListener {

            private val keyboardThreshold = dpToPx(148, this@FavoritesSelectionActivity)
            private val visibleFrame = Rect()
            private var keyboardVisible = false

            override fun onGlobalLayout() {
                contentView.getWindowVisibleDisplayFrame(visibleFrame)
                // Measures the window height hidden below the visible frame. For example, a 2000px
                // root with a frame from 0 to 1400 gives 600px, which counts once it reaches the
                // threshold in pixels.
                val alwaysVisible = contentView.rootView.height -
                        (visibleFrame.bottom - visibleFrame.top) >= keyboardThreshold
                // Only changes reach the view model; later layouts with the same state return
                // early.
                if (alwaysVisible == keyboardVisible) {
                    return
                }
                keyboardVisible = alwaysVisible
                favoritesViewModel.setLoading(keyboardVisible)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The lazy delegate returns the same listener object here and in onStop, so the removal
        // there detaches this one.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        super.onStop()
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
