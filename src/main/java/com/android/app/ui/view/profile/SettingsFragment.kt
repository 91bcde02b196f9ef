/*
 * Hosts the settings screen. It loads the auth state into an activity-scoped AuthViewModel and
 * routes the auth launcher's callbacks back into that view model. Two observers toggle the
 * favorites row and prepare logout. Clicks on favorites and notifications navigate to other
 * destinations, and the logout click shows whatever dialog LogoutObserver last stored in
 * logoutDialog.
 */
package com.android.app.ui.view.profile

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.auth.AuthLauncher2
import app.auth.AuthViewModel
import app.core.AppNavigator
import app.core.BindingFragment
import app.databinding.SettingsBinding
import app.logging.Logger
import com.volleyballworld.android.app.R
import javax.inject.Inject
import net.openid.appauth.AuthorizationService

class SettingsFragment: BindingFragment<SettingsBinding>() {
    @Inject lateinit var authService: AuthorizationService
    @Inject lateinit var auth: AuthLauncher2.AuthLauncherFactory
    @Inject lateinit var sessionManager: AppNavigator

    /**
     * Uses the activity's store and factory, so fragments in the same activity share one
     * AuthViewModel instance.
     */
    private val viewModel: AuthViewModel by createViewModelLazy(
        AuthViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = ActivityViewModelFactoryProvider(this),
    )
    /**
     * LogoutObserver sets this once an authorized profile config arrives; while it is still null,
     * the logout click does nothing.
     */
    var logoutDialog: AlertDialog? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding {
        return SettingsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // load auth state
        viewModel.loadAuthState()
        (activity as? SettingsActivity)?.setHeaderVisible(true);
        // auth flow
        val authLauncher = auth.create(this, authService,
            { authState, err -> viewModel.handleAuthorizationResponse(authState, err) },
            { res, err ->
                Logger.debug("auth flow result: ${if (res != null) "token received" else "no token"}")
                // A null token result counts as an aborted login and finishes the activity; the
                // last callback also finishes it after refreshing the auth state.
                if (res != null) viewModel.handleTokenResponse(res, err)
                else { Logger.info("user login aborted"); requireActivity().finish() } },
            { _, _ -> viewModel.refreshAuthState(); requireActivity().finish() },
        )
        // user profile event
        viewModel.userProfileEvent.success
            .observe(viewLifecycleOwner, FavoritesVisibilityObserver(this, this))
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed;
        // LogoutObserver needs the launcher created above.
        viewModel.authStateEvent.success
            .observe(viewLifecycleOwner, LogoutObserver(this, this, authLauncher))

        binding.favorites.setOnClickListener {
            findNavController().navigate(R.id.action_profileFragment_to_favoritesDisciplinesFragment)
        }

        binding.notifications.setOnClickListener {
            findNavController().navigate(R.id.action_profileFragment_to_notificationSetupFragment)
        }

        binding.versionInfoTitle.text = "${getString(R.string.app_name)} 1.5.2"

        // logout prompt
        binding.logout.setOnClickListener { logoutDialog?.show() }
    }

    /**
     * Gives the observers the private lazy view model; the first call creates it.
     */
    fun viewModelOf(): AuthViewModel = viewModel
}
