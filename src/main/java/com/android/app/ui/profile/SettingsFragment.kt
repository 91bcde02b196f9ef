/*
 * Builds the settings screen. It loads account data and creates an auth session manager whose
 * callbacks return token, auth-flow and logout results to the account view model. It then binds
 * observers for the config and the auth state. The auth-state observer either starts login or
 * prepares the logout dialog that the logout row shows. The favorites and notifications rows
 * navigate to their own destinations.
 */
package com.android.app.ui.profile

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.android.app.databinding.FragmentSettingsBinding
import com.android.app.ui.ProfileViewModelFactory
import com.android.app.ui.common.auth.AccountViewModel
import com.android.app.ui.common.auth.AuthSessionManager
import com.renrovo.android.forge.ui.base.BaseFragment
import com.volleyballworld.android.app.R
import javax.inject.Inject
import net.openid.appauth.AuthorizationService

class SettingsFragment : BaseFragment<FragmentSettingsBinding>() {

    @Inject
    lateinit var dependencies: ProfileViewModelFactory

    @Inject
    lateinit var authService: AuthorizationService

    @Inject
    lateinit var authFactory: AuthSessionManager.AuthSessionManagerFactory

    /**
     * The store and factory come from the host activity, so this AccountViewModel outlives this
     * fragment's view and is shared with anything else using that activity's store.
     */
    internal val viewModel: AccountViewModel by createViewModelLazy(AccountViewModel::class, FragmentViewModelStoreProvider(this), FragmentViewModelFactoryProvider(this))

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(inflater, container, false)
    }

    /**
     * Set by LogoutObserver once a config arrives while authorized; it stays null until then.
     */
    var logoutDialog: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.load()
        // Only a SettingsActivity host has the header toggle; other hosts are left unchanged.
        if (activity is SettingsActivity) (activity as SettingsActivity).setHeaderVisible(true)

        // A new manager is made on each view creation and handed to LogoutObserver, which uses it
        // for login and logout.
        val authSessionManager: AuthSessionManager = authFactory.create(
            this,
            authService,
            { authResponse, ex -> viewModel.onTokenResult(authResponse, ex) },
            { authResult, ex ->
                h.a.a.a("auth flow result: ${authResult?.f}")
                // A null result is treated as an aborted login and closes the whole host activity.
                authResult?.let {
                    viewModel.onAuthFlowResult(it, ex)
                } ?: run {
                    h.a.a.f("user login aborted")
                    requireActivity().finish()
                }
            },
            { _, _ ->
                viewModel.onLoggedOut()
                // After logout the whole host activity is closed, not just this fragment.
                requireActivity().finish()
            }
        )

        viewModel.configuration().liveData().observe(viewLifecycleOwner, FavoritesObserver(this, this))
        // Registered after the favorites observer; this observer can add more config observers of
        // its own.
        viewModel.authState().liveData().observe(viewLifecycleOwner, LogoutObserver(this, this, authSessionManager))
        requireBinding().favorites.setOnClickListener {
            findNavController().navigate(R.id.action_profileFragment_to_favoritesDisciplinesFragment)
        }
        requireBinding().notifications.setOnClickListener {
            findNavController().navigate(R.id.action_profileFragment_to_notificationSetupFragment)
        }
        // The version number shown is fixed in this string, not read from the build.
        requireBinding().versionInfoTitle.text = "${getString(R.string.app_name)} 1.1.1"
        requireBinding().logout.setOnClickListener {
            // Does nothing while the dialog is still null.
            logoutDialog?.show() ?: Unit
        }
    }
}
