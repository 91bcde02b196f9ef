/*
 * Builds the "more" screen: a RecyclerView of menu rows plus a container of social icons. It
 * combines menu items from MenuViewModel, auth state from the activity-scoped AuthViewModel, and
 * labels from ConfigViewModel. Whenever the auth or the menu LiveData emits, updateMenu runs with
 * the latest value of the other source, so the list is rebuilt from both. Login and settings
 * clicks open the profile or settings screen when the user is authorized. Otherwise they go to the
 * AppAuth launcher created in onViewCreated, whose callbacks send their results back to
 * AuthViewModel.
 */
package app.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.adapter.model.ChildMenuItem
import app.auth.AuthLauncher2
import app.auth.AuthViewModel
import app.core.AppNavigator
import app.core.BindingFragment
import app.databinding.MoreFragmentBinding
import app.feed.isLogin
import app.feed.isSettings
import app.feed.isSocial
import app.feed.resolveIcon
import menu.MenuItemClickListener
import menu.MenuViewModel
import app.logging.Logger
import com.android.app.ui.view.home.HomeActivity
import com.volleyballworld.android.app.R
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

class MoreFragment : BindingFragment<MoreFragmentBinding>() {

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var auth: AuthLauncher2.AuthLauncherFactory

    @Inject
    lateinit var authService: AuthorizationService

    private lateinit var authorizationFlow: AuthLauncher2

    private val authViewModel: AuthViewModel by activityViewModels()
    private val moreViewModel: MenuViewModel by viewModels()
    private val configViewModel: ConfigViewModel by viewModels()

    /**
     * Login rows go to handleLogin and settings rows go to handleSettings. Every other row is
     * forwarded to the activity, but only if the activity implements MenuItemClickListener;
     * otherwise the click is ignored.
     */
    private val adapter = ViewMoreAdapter { item ->
        Logger.tag("MoreFragment").debug("Item clicked: ${item.entity.text}")

        if (item.entity.isLogin()) {
            handleLogin()
        } else if (item.entity.isSettings()) {
            handleSettings()
        } else {
            (requireActivity() as? MenuItemClickListener)
                ?.onMenuItemClick(item.entity, true)
        }
    }

    /**
     * Depends on authorizationFlow, which is lateinit and assigned in onViewCreated, so a click
     * that arrives before that point would throw.
     */
    private fun handleLogin() {
        // A null auth state counts as not authorized, so the auth check starts with null.
        if (authViewModel.authStateEvent.getData()?.isAuthorized == true) {
            navigator.openProfile(requireActivity() as AppCompatActivity)
        } else {
            authorizationFlow.checkAuthState(authViewModel.authStateEvent.getData())
        }
    }

    /**
     * Same check as handleLogin, but an authorized user is sent to the settings screen instead of
     * the profile.
     */
    private fun handleSettings() {
        if (authViewModel.authStateEvent.getData()?.isAuthorized == true) {
            navigator.openSettings(requireActivity() as AppCompatActivity)
        } else {
            authorizationFlow.checkAuthState(authViewModel.authStateEvent.getData())
        }
    }

    /* ---------------- UI ---------------- */

    private fun updateMenu(
        authState: AuthState?,
        menu: List<ChildMenuItem>?
    ) {
        // Social entries are shown as icons in the container, not as rows. Settings rows stay only
        // when authState?.isAuthorized is true, so a null state hides them.
        val filteredMenu = menu
            ?.filterNot { it.entity.isSocial() }
            ?.filter {
                // Example: when not authorized, a settings row evaluates false || false and is
                // dropped, while any other row evaluates false || true and is kept.
                authState?.isAuthorized == true || !it.entity.isSettings()
            }

        // The title is set on the row object itself, which is the same object as in the source
        // list. If config has not loaded yet, this step is skipped and the existing title stays.
        configViewModel.configState.getData()?.let { config ->
            filteredMenu
                ?.find { it.entity.isLogin() }
                ?.title = config.getLabel(
                if (authState?.isAuthorized == true) R.string.profile else R.string.signin
            )
        }

        // A null menu clears the list rather than leaving the old rows in place.
        adapter.setItems(filteredMenu ?: emptyList())

        // updateMenu runs on every auth or menu update, so without this clear the icons from
        // earlier runs would pile up.
        binding.container.removeAllViews()
        // Reads the unfiltered menu, because social entries were removed from filteredMenu. Each
        // child item of the first social entry becomes one ImageView.
        menu?.find { it.entity.isSocial() }?.entity?.menuItems?.forEach {
            // attachToRoot is false, so the view is added exactly once, by the addView call below.
            val view = layoutInflater.inflate(
                R.layout.view_more_social_item,
                binding.container,
                false
            ) as ImageView
            view.setImageResource(it.resolveIcon())
            view.setOnClickListener { v ->
                (requireActivity() as? MenuItemClickListener)?.onMenuItemClick(it, true)
            }
            binding.container.addView(view)
        }
    }

    private fun setupRecyclerView() {
        binding.moreRv.invalidateItemDecorations()

        // If the space_8 drawable resolves, it replaces the decoration's default divider.
        context?.let {
            val dec = DividerItemDecoration(
                it,
                DividerItemDecoration.VERTICAL
            )
            ContextCompat.getDrawable(it, R.drawable.space_8)
                ?.let(dec::setDrawable)
            binding.moreRv.addItemDecoration(dec)
        }

        binding.moreRv.adapter = adapter
    }

    /* ---------------- lifecycle ---------------- */

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MoreFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The auth state is requested before the observers below are attached. Once observing
        // starts, LiveData delivers the latest value to them.
        authViewModel.loadAuthState()
        setupRecyclerView()

        (requireActivity() as? HomeActivity)?.let {
            binding.rootLayout.setPadding(0, 0, 0, it.getBottomBarHeight())
        }

        binding.header.apply {
            setBackgroundResource(R.color.transparent)
            hideToolbarBackground()
            setFooterColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.moreSeparator
                )
            )
        }

        /* ------------ AppAuth launcher ------------ */
        authorizationFlow = auth.create(
            fragment = this,
            authorizationService = authService,
            resultAuthorizationCallback = { state, ex ->
                authViewModel.handleAuthorizationResponse(state, ex)
            },
            resultCallback = { res, ex ->
                Logger.debug("auth flow result: ${if (res != null) "received" else "none"}")
                authViewModel.handleTokenResponse(res, ex)
            },
            logoutCallback = { _, _ ->
                authViewModel.refreshAuthState()
            }
        )

        // Config arriving only updates the binding and does not call updateMenu, so the login
        // label changes on the next auth or menu emission.
        configViewModel.configState.success.observe(viewLifecycleOwner) {
            binding.setModel(it)
        }
        // Before the menu has loaded, getData is null and updateMenu clears both the list and the
        // icons.
        authViewModel.authStateEvent.success.observe(viewLifecycleOwner) {
            updateMenu(it, moreViewModel.menuItems.getData())
        }
        // If no auth state has loaded yet, the null state hides the settings rows and gives the
        // login row the sign-in label.
        moreViewModel.menuItems.success.observe(viewLifecycleOwner) {
            updateMenu(authViewModel.authStateEvent.getData(), it)
        }
    }

    companion object
}
