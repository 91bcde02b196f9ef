/*
 * Displays a scrollable feed of adapter models by feeding a view model's observable data into a
 * list adapter and routing item clicks. The adapter reports clicks through onAction. That method
 * handles collapsing, team toggling, opening filters and loading sponsor images itself, and passes
 * every other action to the parent fragment or, if there is none, to the activity. onViewCreated
 * sets up the header for the hosting activity and parent, then observes the loading, menu, feed,
 * popup and featured-module streams. Each stream updates the list or its background. The
 * refreshPending flag links onAction to the feedData observer, so the next feed emission after a
 * collapse toggle forces a full redraw.
 */
package app.feed2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.model.AdapterModel
import app.adapter.model.CompetitionCountdownItem
import app.adapter.model.EntityCard
import app.adapter.model.ModuleItem
import app.adapter.model.TitleModel
import app.auth.AuthViewModel
import app.binding.parseHexColor
import app.core.ActionHandler
import app.core.AppNavigator
import app.core.BindingFragment
import app.core.NavigationAction
import app.databinding.FragmentFeedBinding
import app.feed.SectionType
import app.pager.PagerFragment
import app.popup.PopupFragment
import app.popup.PopupListener
import com.android.app.ui.view.feed.FeedActivity
import com.android.app.ui.view.home.HomeActivity
import com.volleyballworld.android.app.R
import deeplink.IntentExtraKeys
import filter.FilterActivityContract
import player.ui.LogoView
import player.ui.PlayerController

import javax.inject.Inject

/**
 * Acts as the ActionHandler for its own adapter's items.
 */
class FeedFragment : BindingFragment<FragmentFeedBinding>(), ActionHandler {

    @Inject
    lateinit var navigator: AppNavigator

    private val feedViewModel: FeedViewModel by viewModels()
    private val homeViewModel: AuthViewModel by activityViewModels()

    private val adapter = ForgeAdapter()
    private var refreshPending = false

    /**
     * This is created as a field initializer, so the launcher is registered when the fragment is
     * constructed. A null result leaves the current filters unchanged.
     */
    private val filterLauncher = registerForActivityResult(
        FilterActivityContract()
    ) { result ->
        if (result != null) {
            feedViewModel.setFilters(result)
        }
    }

    /**
     * Branches are tested in order, so a collapsible model always takes the first branch, whatever
     * the action.
     */
    override fun onAction(action: NavigationAction, model: AdapterModel, clickedView: View?, bundle: Bundle?) {
        when {
            model.isCollapsible -> {
                // Asks the feedData observer to follow its next updateItems with
                // notifyDataSetChanged. The observer then clears the flag.
                refreshPending = true
                feedViewModel.onModelSelected(model)
            }

            action == NavigationAction.CTA && model is ModuleItem && model.layoutType == SectionType.TEAMS -> {
                // Any other clicked view, or no view at all, gives false.
                val isAllSelected = clickedView != null &&
                    clickedView.id == R.id.womenButton
                model.showSecondaryItems = isAllSelected
                // The model is changed in place, so its children are rebuilt from the new flag and
                // the whole list is redrawn.
                model.children = model.buildChildren()
                adapter.notifyDataSetChanged()
            }

            action == NavigationAction.FILTER -> {
                // Sends an empty map when no filters have been set, so the filter screen always
                // receives a map.
                filterLauncher.launch(feedViewModel.filters.value ?: emptyMap())
            }
            
            action == NavigationAction.SPONSOR_TAG -> {
                // Only these two model types are handled here. For any other model, or when the
                // clicked view is not an ImageView, nothing happens.
                if (model is EntityCard) {
                    (clickedView as? ImageView)?.let { view ->
                        feedViewModel.loadSponsorImage(view, model.sponsorLogoUrl)
                    }
                } else if (model is CompetitionCountdownItem) {
                    (clickedView as? ImageView)?.let { view ->
                        feedViewModel.loadSponsorImage(view, model.sponsorLogoLight)
                    }
                }
            }

            else -> {
                // The clicked view is dropped and this fragment's arguments are passed as the
                // bundle. requireArguments throws if the fragment was created without arguments.
                val parentHandler = parentFragment as? ActionHandler
                if (parentHandler != null) {
                    parentHandler.onAction(action, model, null, requireArguments())
                } else {
                    val activityHandler = activity as? ActionHandler
                    activityHandler?.onAction(action, model, null, requireArguments())
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFeedBinding =
        FragmentFeedBinding.inflate(inflater, container, false)

    /**
     * This runs before any observer is registered, so the first feed emission finds the adapter
     * already attached.
     */
    private fun setupFeedList() {
        adapter.actionListener = this
        binding.feedRv.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt gives 0 when the key is missing, and 0 falls back to the default background
        // below.
        val backgroundColor = arguments?.getInt(IntentExtraKeys.feedBackgroundColor)
        // The load-more scroll listener is added only when a selected module id was passed in.
        val isBottomLoading = arguments?.getString(IntentExtraKeys.selectedModuleId) != null

        setupFeedList()

        // Hides the header when the fragment sits inside a PagerFragment.
        binding.header.isVisible = parentFragment !is PagerFragment
        homeViewModel.authStateEvent.success.observe(viewLifecycleOwner) { authState ->
            binding.header.showProfileButton(authState.isAuthorized) {
                if (authState.isAuthorized) {
                    (activity as? AppCompatActivity)?.let { navigator.openProfile(it) }
                } else {
                    (context as? PlayerController)?.release()
                }
            }
        }

        (requireActivity() as? HomeActivity)?.let { activity ->
            if (activity.supportFragmentManager.backStackEntryCount > 0) {
                binding.header.showBackButton {
                    this@FeedFragment.activity?.onBackPressed()
                }
            }
            // Pads the bottom of the list by the bottom bar height so the last rows can scroll
            // clear of the bar.
            binding.feedRv.setPadding(0, 0, 0, activity.getBottomBarHeight())
        }
        if (requireActivity() is FeedActivity) {
            binding.header.showBackButton { activity?.onBackPressed() }
        }

        feedViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.isVisible = isLoading && !binding.swipeRefresh.isRefreshing
            if (!isLoading) binding.swipeRefresh.isRefreshing = false
        }

        // LiveData delivers values once the view lifecycle is started. That is after onViewCreated
        // returns, so colors set by these observers replace the argument color set below.
        feedViewModel.selectedMenuItem.observe(viewLifecycleOwner) { menuItem ->
            menuItem.getHeaderLogo()?.let { logo ->
                (requireActivity() as? LogoView)?.showLogo(logo)
            }
            menuItem.getTertiaryColor()?.parseHexColor()?.let {
                binding.feedRv.setBackgroundColor(it)
            }
        }

        // A color of 0 counts as unset.
        if (backgroundColor != null && backgroundColor != 0) {
            binding.feedRv.setBackgroundColor(backgroundColor)
        } else {
            binding.feedRv.setBackgroundResource(R.color.defaultBackground)
        }

        feedViewModel.menuSelection.observe(viewLifecycleOwner) { menuSelection ->
            menuSelection?.backgroundColor()?.let {
                binding.feedRv.setBackgroundColor(it)
            }
        }

        feedViewModel.feedData.observe(viewLifecycleOwner) { feedData ->
            adapter.updateItems(feedData.flatItems)
            if (refreshPending) {
                adapter.notifyDataSetChanged()
                refreshPending = false
            }
        }

        // Null events are ignored.
        feedViewModel.popupEvents.observe(viewLifecycleOwner) { model ->
            if (model == null) return@observe

            PopupFragment.newInstance(
                model.moduleEntity.properties,
                model.htmlContent,
                model.extra,
                model.pictureUrl != null
            ).apply {
                listener = object : PopupListener {
                    override fun onClose(campaignId: String) {
                        feedViewModel.dismissCampaign(campaignId)
                    }

                    // Both callbacks dismiss the campaign. The CTA callback then re-enters
                    // onAction with no clicked view, so it reaches the CTA team branch or the
                    // fallthrough.
                    override fun onCtaClick(campaignId: String) {
                        feedViewModel.dismissCampaign(campaignId)
                        this@FeedFragment.onAction(NavigationAction.CTA, model)
                    }
                }
            }.show(childFragmentManager, "HtmlPopup")
        }

        feedViewModel.featuredModule.observe(viewLifecycleOwner) { featuredModule ->
            binding.feedRv.post {
                val renderedList = listOf(
                    TitleModel(featuredModule),
                    *featuredModule.children.toTypedArray()
                )

                adapter.updateItems(renderedList)
            }
        }

        // Load more...
        if (isBottomLoading) {
            binding.feedRv.apply {
                // The listener is only added when the list uses a LinearLayoutManager.
                val manager = layoutManager as? LinearLayoutManager
                if (manager != null) {
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            val lastVisible = manager.findLastVisibleItemPosition()
                            val itemCount = recyclerView.adapter?.itemCount ?: 0
                            // For example, with 20 items the check passes once position 18 is
                            // visible. It runs on every scroll callback near the end, so
                            // loadModuleContent can be called many times.
                            if (lastVisible >= itemCount - 2) {
                                feedViewModel.featuredModule.value?.let { feedViewModel.loadModuleContent(it) }
                            }
                        }
                    })
                }
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            // The loading observer later clears the refresh indicator.
            feedViewModel.refresh()
        }

        val activity = requireActivity()
        // This is a second source for the profile button, and each emission from either observer
        // replaces its click behavior. The cast to AppCompatActivity throws if the activity is not
        // one.
        if (activity is PlayerController) {
            activity.player.authStateEvent.success.observe(viewLifecycleOwner) { authState ->
                binding.header.showProfileButton(authState.isAuthorized) {
                    if (authState.isAuthorized) {
                        navigator.openProfile(requireActivity() as AppCompatActivity)
                    } else {
                        activity.release()
                    }
                }
            }
        }
    }
}
