package com.android.app.ui.view.profile

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import auth.AuthLauncher
import app.auth.AuthViewModel
import app.core.AppNavigator
import app.core.BindingFragment
import databinding.FragmentSettingsBinding
import logging.Logger
import com.volleyballworld.android.app.R
import javax.inject.Inject
import net.openid.appauth.g_2

class SettingsFragment: BindingFragment<FragmentSettingsBinding>() {
    @Inject lateinit var authService: g_2
    @Inject lateinit var auth: AuthLauncher.Factory
    @Inject lateinit var sessionManager: AppNavigator

    /**
     * Scoped to the host activity, so every fragment in that activity shares this instance and its
     * auth state.
     */
    private val viewModel: AuthViewModel by createViewModelLazy(
        AuthViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = ActivityViewModelFactoryProvider(this),
    )
    /**
     * Stays null until LogoutObserver builds it, so taps on the frame before then do nothing.
     */
    var logoutDialog: AlertDialog? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loading starts before the observers attach, and LiveData replays its latest value to
        // each new observer, so no state is missed.
        super.onViewCreated(view, savedInstanceState)
        // load auth state
        viewModel.loadAuthState()
        (activity as? SettingsActivity)?.showBackButton(true);
        // auth flow
        val authLauncher = auth.create(this, authService,
            { authState, err -> viewModel.handleAuthorizationResponse(authState, err) },
            { res, err ->
                Logger.debug("auth flow result: ${res?.e}")
                // A null token response means the user left the login flow, so the whole activity
                // closes.
                if (res != null) viewModel.handleTokenResponse(res, err)
                else { Logger.info("user login aborted"); requireActivity().finish() } },
            { _, _ -> viewModel.refreshAuthState(); requireActivity().finish() },
        )
        // user profile event
        viewModel.userProfileEvent.liveData
            .observe(viewLifecycleOwner, FavoritesVisibilityObserver(this, this))
        // Both observers are bound to viewLifecycleOwner, so a recreated view does not keep stale
        // ones.
        viewModel.authStateEvent.liveData
            .observe(viewLifecycleOwner, LogoutObserver(this, this, authLauncher))

        binding.favorites.setOnClickListener {
            findNavController().navigate(R.id.action_profileFragment_to_favoritesDisciplinesFragment)
        }

        binding.overlay.setOnClickListener {
            findNavController().navigate(R.id.action_profileFragment_to_notificationSetupFragment)
        }

        binding.versionInfoTitle.text = "${getString(com.pushwoosh.firebase.R.string.app_name)} 1.5.2"

        // logout prompt
        binding.frame.setOnClickListener { logoutDialog?.show() }
    }

    fun viewModelOf(): AuthViewModel = viewModel
}
