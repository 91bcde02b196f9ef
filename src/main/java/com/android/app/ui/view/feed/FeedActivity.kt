/*
 * Hosts the feed screen. onCreate builds the auth flow, inflates the layout and has the navigator
 * place the start fragment in the nav host container. Results from the auth flow's callbacks go
 * into the shared AuthViewModel, which onResume reloads and release hands back to the flow. Taps
 * on adapter items arrive through onAction, and the navigator routes them inside the lifecycle
 * scope.
 */
package com.android.app.ui.view.feed

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.AuthLauncher
import app.auth.AuthViewModel
import app.core.ActionHandler
import app.core.AppNavigator
import app.core.NavigationAction
import app.core.ViewModelActivity
import app.databinding.ActivityFeedBinding
import kotlinx.coroutines.launch
import app.logging.Logger
import app.adapter.model.AdapterModel
import net.openid.appauth.AuthorizationService
import player.ui.PlayerController
import javax.inject.Inject

class FeedActivity: ViewModelActivity(), ActionHandler, PlayerController {

    private lateinit var binding: ActivityFeedBinding

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var auth: AuthLauncher.AuthLauncherFactory

    @Inject
    lateinit var authService: AuthorizationService

    /**
     * Stays null until setupAuth runs in onCreate, and release does nothing while it is null.
     */
    private var authFlow: AuthLauncher? = null

    private val viewModel: AuthViewModel by viewModels()

    private fun setupAuth() {
        // The three callbacks receive the authorization response, the token result and a later
        // auth-state change, in that parameter order.
        authFlow = auth.create(
            this@FeedActivity, authService,
            { f, e -> viewModel.handleAuthorizationResponse(f, e) },
            { q, e ->
                Logger.debug("auth flow result: ${if (q != null) "token received" else "no token"}")
                // A null token result with no error counts as an aborted login and is only
                // logged; a failed token request reaches the view model with its error.
                if (q != null || e != null) {
                    viewModel.handleTokenResponse(q, e)
                } else {
                    Logger.warn("user login aborted")
                }
            },
            { _, _ -> viewModel.refreshAuthState() }
        )
    }

    override fun onAction(action: NavigationAction, model: AdapterModel, view: View?, extras: Bundle?) {
        // Running in lifecycleScope cancels the navigation call if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch {
            navigator.navigateOnAction(action, model, this@FeedActivity, extras)
        }
    }

    override fun release() {
        authFlow?.handleAuthState(viewModel.authStateEvent.getData())
    }

    /**
     * Gives the auth view model to PlayerController callers as their player.
     */
    override val player: AuthViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupAuth()
        binding = ActivityFeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navigator.navigateToFragment(this, supportFragmentManager, binding.navHostFragment.id, intent.extras)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including the first one after onCreate.
        viewModel.loadAuthState()
    }
}
