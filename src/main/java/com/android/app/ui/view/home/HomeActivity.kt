/*
 * Builds the home screen: a bottom bar of at most five tabs made from the main view model's menu
 * items, with tab, menu and action clicks sent to the injected navigator, and the OpenID auth flow
 * wired to the auth view model. onCreate injects dependencies, inflates the layout and creates the
 * auth launcher before it observes the menu items. Each menu emission rebuilds the bar and clicks
 * the first tab. The first emission also consumes the launch deeplink. onResume reloads auth
 * state, and release hands the current state back to the auth launcher.
 */
package com.android.app.ui.view.home

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.auth.AuthLauncher
import app.auth.AuthViewModel
import app.cms.MenuItemEntity
import com.bumptech.glide.Glide
import com.volleyballworld.android.app.R
import app.databinding.ActivityHomeBinding
import deeplink.CompetitionDestination
import deeplink.resolveIntent
import app.feed.isVnlItem
import app.feed.resolveIcon
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging.Logger
import main.MainViewModel
import menu.MenuItemClickListener
import app.adapter.model.AdapterModel
import app.adapter.model.MenuModel
import app.adapter.model.PopUpModel
import app.core.ActionHandler
import app.core.AppNavigator
import app.core.NavigationAction
import app.core.ViewModelActivity
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionResponse
import net.openid.appauth.TokenResponse
import player.ui.PlayerController

class HomeActivity : ViewModelActivity(), MenuItemClickListener, ActionHandler, PlayerController {
    private lateinit var binding: ActivityHomeBinding

    @Inject
    lateinit var navigator: AppNavigator

    private var menuItems: List<MenuModel>? = null

    @Inject
    lateinit var auth: AuthLauncher.AuthLauncherFactory

    @Inject
    lateinit var authService: AuthorizationService
    /**
     * Stays null until setupAuth runs in onCreate; release uses a safe call, so it does nothing
     * before then.
     */
    private var authController: AuthLauncher? = null

    private val mainViewModel by viewModels<MainViewModel>()
    private val homeViewModel by viewModels<AuthViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupAuth()

        // Index of the tab whose entity is a VNL item, or -1 if there is none; when several match,
        // the last one wins. The click listeners capture this variable, so they always see the
        // value from the latest emission.
        var selectedIndex = -1
        // Read once from the launching intent, and cleared after the first menu emission so later
        // emissions never navigate to it again.
        var deepLink = resolveIntent(intent)
        mainViewModel.menuItems.observe(this) {
            val first5Items = it.take(5)
            selectedIndex = -1

            // Kept so onAction can map a deeplink to a tab index; indices match the child order
            // of bottomView.
            menuItems = first5Items
            // Clears the tabs from the previous emission so that a new list does not add
            // duplicates.
            binding.bottomView.removeAllViews()
            for ((i, item) in first5Items.withIndex()) {
                if (item.entity.isVnlItem()) {
                    selectedIndex = i
                }
                val view = layoutInflater.inflate(
                    R.layout.custom_bottom_navigation_item,
                    binding.bottomView, false
                )
                // The tag is the tab's position; the click handler uses it both to index the menu
                // list and to find the VNL tab with findViewWithTag.
                view.tag = i
                view.setOnClickListener { it_ ->
                    val tag = it_.tag as Int

                    // The VNL tab shows the white icon while it is selected and the normal icon
                    // otherwise. For example, with selectedIndex 2, clicking tab 0 resets tab 2 to
                    // ic_vnl, and clicking tab 2 sets it to ic_vnl_white.
                    if (tag == selectedIndex) {
                        view.findViewById<ImageView>(R.id.bottom_view_image_view)
                            .setImageResource(R.drawable.ic_vnl_white)
                    } else if (selectedIndex > -1) {
                        binding.bottomView.findViewWithTag<ViewGroup>(selectedIndex)
                            .findViewById<ImageView>(R.id.bottom_view_image_view)
                            .setImageResource(R.drawable.ic_vnl)
                    }

                    // Exactly one child, the clicked one, ends up selected.
                    for (child in binding.bottomView.children) {
                        child.isSelected = child == it_
                    }

                    //TODO: null might come here.
                    val model = mainViewModel.menuItems.value!![tag]
                    // Bottom tab navigation is not added to the back stack.
                    navigateToEntity(model.entity, false, fromBottomNavigation = true)
                }
                view.findViewById<TextView>(R.id.bottom_view_text_view).text = item.title
                // A remote icon is loaded only when the entity's icon is a valid URL; otherwise
                // the locally resolved resource is shown at once.
                if (URLUtil.isValidUrl(item.entity.icon)) {
                    Glide
                        .with(this)
                        .asBitmap()
                        .centerInside()
                        .placeholder(item.entity.resolveIcon())
                        .load(item.entity.icon)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // The bitmap is written straight into this tab's image view,
                                // because the view is captured by the target.
                                view.findViewById<ImageView>(R.id.bottom_view_image_view)
                                    .setImageBitmap(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                // Nothing to release.
                            }
                        })
                } else {
                    view.findViewById<ImageView>(R.id.bottom_view_image_view)
                        .setImageResource(item.entity.resolveIcon())
                }

                binding.bottomView.addView(view)
            }
            // Selecting the first tab also navigates to it, so each emission resets the screen to
            // that tab.
            binding.bottomView.getChildAt(0).callOnClick()

            val destination = deepLink
            if (destination != null) {
                // Only competition deeplinks are handled; they open the competition screen using
                // the first tab's config and item id.
                if (destination is CompetitionDestination) {
                    val menuItem = first5Items[0]
                    val config = menuItem.getConfig().entity
                    navigator.showCompetitionFragment(
                        config,
                        config.competitionPagerMenuStructure,
                        destination.competition,
                        destination.discipline,
                        destination.competition,
                        true,
                        supportFragmentManager,
                        menuItem.itemId
                    )
                }
                deepLink = null
            }
        }
        // Lift the bottom bar above the system navigation bar.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimension does not exist, and in that case the margin
        // is left unchanged.
        if (resourceId > 0) {
            val navigationBarHeight =
                resources.getDimensionPixelSize(
                    resourceId
                )
            val params = binding.bottomView.layoutParams as ConstraintLayout.LayoutParams
            // The height is added to the margin from the layout, and this happens once per
            // onCreate.
            params.bottomMargin += navigationBarHeight
        }
    }

    override fun onBackPressed() {
        // Fragments on the back stack are popped first; the activity finishes only when the back
        // stack is empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    private fun setupAuth() {
        // The launcher reports through three callbacks: the authorization response, the token
        // result and the end of a logout session.
        authController = auth.create(
            this, authService, this::onAuthorizationResponse,
            this::onAuthorizationCodeReceived, this::onLogoutRequested
        )
    }

    private fun onAuthorizationResponse(
        resp: AuthorizationResponse?,
        ex: AuthorizationException?
    ) {
        homeViewModel.handleAuthorizationResponse(resp, ex)
    }

    private fun onAuthorizationCodeReceived(
        response: TokenResponse?,
        ex: AuthorizationException?
    ) {
        // Only whether a response exists is logged, not its contents.
        Logger.info("auth flow result: " + (response != null))
        // A null response with no error is treated as the user cancelling; a failed token
        // request reaches the view model with its error.
        if (response != null || ex != null) {
            homeViewModel.handleTokenResponse(response, ex)
        } else {
            Logger.warn("user login aborted")
        }
    }

    private fun onLogoutRequested(response: EndSessionResponse?, ex: AuthorizationException?) {
        // The response and the error are ignored; the view model just reloads the auth state.
        homeViewModel.refreshAuthState()
    }

    override fun onAction(
        action: NavigationAction,
        model: AdapterModel,
        sharedView: View?,
        payload: Bundle?
    ) {
        // A popup whose CTA deeplink equals a tab's link switches to that tab and skips the
        // navigator. With no menu items yet, the index is -1 and the action falls through to the
        // navigator.
        if (model is PopUpModel && model.ctaDeeplink != null) {
            // Switch to the bottom tab whose link matches the deeplink.
            val index = menuItems?.indexOfFirst {
                it.entity.link == model.ctaDeeplink
            } ?: -1
            if (index != -1) {
                binding.bottomView.getChildAt(index).callOnClick()
                return
            }
        }

        // Navigation runs in lifecycleScope, so it is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            navigator.navigateOnAction(
                action,
                model,
                this@HomeActivity,
                payload
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so auth changes made while the activity was paused show up.
        homeViewModel.loadAuthState()
    }

    override fun onMenuItemClick(menuItemEntity: MenuItemEntity, withHeader: Boolean) {
        // Menu clicks go onto the back stack, unlike bottom tab clicks, which clear it.
        navigateToEntity(menuItemEntity, true, withHeader, false)
    }

    override fun release() {
        // The current auth state value must be an AuthState. A null value fails this cast.
        authController?.handleAuthState(homeViewModel.authStateEvent.getData() as AuthState)
    }

    private fun navigateToEntity(
        menuItemEntity: MenuItemEntity,
        addToBackStack: Boolean,
        withHeader: Boolean = false,
        fromBottomNavigation: Boolean
    ) {
        // Uses the same lifecycle-bound scope as onAction; the content goes into
        // nav_host_fragment.
        lifecycleScope.launch {
            navigator.navigateToMenuItem(
                this@HomeActivity,
                menuItemEntity, supportFragmentManager, R.id.nav_host_fragment,
                addToBackStack, withHeader, fromBottomNavigation
            )
        }
    }

    /**
     * The player role is filled by the same auth view model that handles login.
     */
    override val player: AuthViewModel
        get() = homeViewModel

    fun getBottomBarHeight(): Int {
        // The margin already includes the navigation bar height added in onCreate, and it counts
        // as 0 when the params are not margin params. For example, a 56 px bar with a 48 px margin
        // gives 104; before layout the height is 0.
        val bottomMargin = (binding.bottomView.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.bottomMargin ?: 0
        return binding.bottomView.height + bottomMargin
    }
}
