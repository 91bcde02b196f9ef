/*
 * Builds a tabbed pager of child menu pages. It watches the menu view model's selected item to
 * style the header and tab strip. It watches the item list to set up a ViewPager2 adapter, bind
 * tab titles and jump to the page whose link matches the fragment arguments. The header shows
 * either a profile button driven by auth state or a back button, chosen by a first-level flag in
 * the arguments. A page-change callback is registered with the view and unregistered in
 * onDestroyView; it toggles swiping per page type and reports each selected item to the navigator.
 */
package app.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.adapter.model.AdapterModel
import app.adapter.model.ChildMenuItem
import app.adapter.model.MenuItem2
import app.adapter.model.MenuModel
import app.adapters.LayoutBindingAdapters
import app.auth.AuthViewModel
import app.core.AppNavigator
import app.core.BindingFragment
import app.databinding.FragmentPagerBinding
import app.feed.LinkType
import app.feed.type
import app.feed.isSameLink
import com.google.android.material.tabs.TabLayoutMediator
import com.volleyballworld.android.app.R
import deeplink.IntentExtraKeys
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging.Logger
import menu.MenuViewModel
import player.ui.LogoView
import player.ui.PlayerController

class PagerFragment : BindingFragment<FragmentPagerBinding>() {

    @Inject
    lateinit var navigator: AppNavigator
    /**
     * Scoped to this fragment, so each pager gets its own menu state, while the auth view model
     * below is shared with the activity.
     */
    private val menuViewModel: MenuViewModel by viewModels()
    private val pagerViewModel: AuthViewModel by activityViewModels()
    /**
     * Kept as one field so the same instance that is registered can later be unregistered.
     */
    private val pageChangeListener = PageChangeListener()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPagerBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        // Removed before super so the callback stops reaching binding once the view is torn down;
        // a new view registers it again in onViewCreated.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        (activity as? LogoView)?.fadeLogo(false)
        // Missing arguments count as not first level, which leads to the back-button header.
        if (arguments?.getBoolean(IntentExtraKeys.isFirstLevel) == true) {
            pagerViewModel.authStateEvent.success.observe(viewLifecycleOwner, {
                binding.header.showProfileButton(it.isAuthorized) {
                    // Authorized users open the profile through the navigator; otherwise the click
                    // releases the player when the context implements PlayerController.
                    if (it.isAuthorized) (this@PagerFragment.activity as? AppCompatActivity)?.let {
                        navigator.openProfile(it)
                    } else context?.let {
                        (it as? PlayerController)?.release()
                    }
                }
            })
        } else {
            binding.header.showBackButton {
                requireActivity().onBackPressed()
            }
        }
        Logger.log("menuItem onViewCreated pager fragment")
        menuViewModel.selectedMenuItem.success.observe(viewLifecycleOwner) {
            val menuModel = it as MenuModel
            binding.viewModel = menuModel
            // Without a menu color the tab strip falls back to the black resource; otherwise the
            // raw color int is applied.
            if (menuModel.backgroundColor() == null) binding.pagerTabLayout.setBackgroundResource(R.color.black)
            else binding.pagerTabLayout.setBackgroundColor(menuModel.backgroundColor()!!)

            // A header logo wins over text; the entity text is shown as title only when no logo is
            // set.
            if (menuModel.headerLogo() == null) {
                binding.header.showTitle(menuModel.entity.text)
            } else binding.header.loadLogo(menuModel.headerLogo())
        }
        menuViewModel.menuItems.success.observe(viewLifecycleOwner) {
            val menuItems = it as List<ChildMenuItem>
            // Competition links are dropped first, so adapter positions, tab titles and the link
            // lookup all index this filtered list, not the raw one.
            val filteredMenuItems = menuItems.filter {
                it.entity.type != LinkType.COMPETITIONS
            }
            binding.viewPager.adapter = MenuPagerAdapter(
                this,
                filteredMenuItems,
                navigator
            )
            // Created after the adapter is set, since attaching requires the pager to already have
            // an adapter to build tabs from.
            TabLayoutMediator(binding.pagerTabLayout, binding.viewPager) { tab, position ->
                tab.text = filteredMenuItems[position].title
            }.attach()
            // apply the selected menu's font to every tab label
            menuViewModel.selectedMenuItem.getData()?.let {
                binding.pagerTabLayout.run {
                    // Tabs exist only after attach above, so this loop must follow it; each tab
                    // view's TextView children get the selected menu's font.
                    for (i in 0 until tabCount) {
                        val layout = getTabAt(i)
                        if (layout != null) {
                            for (j in 0 until layout.view.childCount) {
                                val textView = layout.view.getChildAt(j) as? TextView
                                if (textView != null) {
                                    LayoutBindingAdapters.bindFontMedium(textView, menuViewModel.selectedMenuItem.getData()!!)
                                }
                            }
                        }
                    }
                }
            }

            Logger.log("menuItem links: ${filteredMenuItems.map { it.entity.link }.joinToString()}")
            // With three items and a match at index 2, the pager opens on page 2; indexOfFirst
            // gives -1 when nothing matches, which the range check skips, leaving the current
            // page.
            val link = arguments?.getString(IntentExtraKeys.menuItemLink)
            val position = filteredMenuItems.indexOfFirst {
                it.entity.link.isSameLink(link)
            }
            if (position >= 0 && position < filteredMenuItems.size)
                binding.viewPager.currentItem = position
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        (requireActivity() as? PlayerController)?.let { playerController ->
            playerController.player.authStateEvent.success.observe(viewLifecycleOwner) {
                // When the activity is a PlayerController, its player's auth events also drive the
                // profile button.
                binding.header.showProfileButton(it.isAuthorized) {
                    if (it.isAuthorized) {
                        navigator.openProfile(requireActivity() as AppCompatActivity)
                    } else playerController.release()
                }
            }
        }
    }

    /**
     * Reads the selected item from the adapter's list by position and does nothing when no adapter
     * is set.
     */
    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            (binding.viewPager.adapter as MenuPagerAdapter?)?.menuItems?.get(position)?.let {
                // Swiping is off while either kind of internal-link page is selected and back on
                // for any other type, recomputed on every selection.
                binding.viewPager.isUserInputEnabled =
                        it.entity.type != LinkType.INTERNAL_LINK && it.entity.type != LinkType.INTERNAL_LINK_NATIVE_HEADER
                // Runs in the fragment's lifecycleScope, so tracking is cancelled along with the
                // fragment.
                this@PagerFragment.lifecycleScope.launch {
                    navigator.trackMenuItem(it.entity)
                }
            }
        }
    }

    class MenuPagerAdapter(
        fa: Fragment,
        val menuItems: List<MenuItem2>,
        private val navigator: AppNavigator
    ) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int = menuItems.size

        /**
         * Each page comes from the navigator without a toolbar; the item's feed background color,
         * or 0 when absent, is put into the new fragment's arguments only if it has a bundle.
         */
        override fun createFragment(position: Int) = navigator.fragmentFor(menuItems[position].entity, true, withToolbar = false).apply {
            arguments?.putInt(IntentExtraKeys.feedBackgroundColor, menuItems[position].feedBackgroundColor() ?: 0x000000)
        }
    }
}
