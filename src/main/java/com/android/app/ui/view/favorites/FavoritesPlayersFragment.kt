/*
 * Drives a screen for choosing favourite players. It binds a view model shared at activity level
 * to a search box, a list of search results and a horizontal strip of selection slots. Typed text
 * is debounced and sent as a player search, and taps in either list toggle the player in the view
 * model. Refresh events scroll the slot strip and redraw the matching result row. The finish
 * button saves favourites before navigating away, and every observer is tied to the view lifecycle
 * registered in onViewCreated.
 */
package com.android.app.ui.view.favorites

import app.adapter.model.ItemAdapter
import app.adapter.model.PlayerHolder
import app.adapter.model.SelectionItemModel
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.auth.AuthViewModel
import com.android.app.ui.view.profile.SettingsActivity
import com.volleyballworld.android.app.R
import app.core.AppNavigator
import app.core.BindingFragment
import app.databinding.FragmentFavoritesBinding
import app.entity2.SelectionEntity
import app.ui.extensions.drawableEndOnClick
import app.ui.extensions.setVocabularyText
import app.ui.extensions.textChanges
import app.favourites.FavouritesViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.Logger
import app.adapters.Visibility

class FavoritesPlayersFragment : BindingFragment<FragmentFavoritesBinding>() {

    @Inject
    lateinit var navigator: AppNavigator

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance and
     * its selection state.
     */
    private val playersViewModel: FavouritesViewModel by activityViewModels()
    private val favoritesViewModel: AuthViewModel by activityViewModels()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFavoritesBinding {
        return FragmentFavoritesBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            viewModel = playersViewModel
            // A true loading state plays the motion layout to its end state, and false plays it
            // back to the start.
            playersViewModel.loadingState.observe(viewLifecycleOwner) {
                if (it)
                    motionRoot.transitionToEnd()
                else motionRoot.transitionToStart()
            }
            // Each time the config emits, all labels and the search hint are reset from its
            // vocabulary.
            playersViewModel.configState.success.observe(viewLifecycleOwner) {
                toolbar.nexttext.setVocabularyText(it, R.string.finish)
                firstitem.setVocabularyText(it, R.string.players)
                textbanner.setVocabularyText(it, R.string.your_favourites)
                textdescription.setVocabularyText(it, R.string.following)
                // From API 24 the hint is wrapped in two nested small tags and parsed with the
                // two-argument fromHtml, which only exists from that level, to shrink the hint
                // text. Older devices get the plain label.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    search.hint =
                        Html.fromHtml(
                            "<small><small>${
                                it.getVocabularyEntry(getString(R.string.favourite_players_searchbox_placeholder_text)).labelLongVersion
                            }</small></small>",
                            Html.FROM_HTML_MODE_COMPACT
                        )
                } else search.hint =
                    it.getVocabularyEntry(getString(R.string.favourite_players_searchbox_placeholder_text)).labelLongVersion
                emptytext.setVocabularyText(it, R.string.favourite_players_searchbox_empty_results)
            }
            toolbar.prev.setOnClickListener { findNavController().popBackStack() }
            // Favourites are saved before navigating. Inside SettingsActivity the flow returns to
            // the profile screen, and elsewhere it continues to notifications.
            toolbar.next.setOnClickListener {
                playersViewModel.saveFavourites()
                if (activity is SettingsActivity)
                    findNavController().navigate(R.id.action_favoritesPlayersFragment_to_profileFragment)
                else navigator.openNotifications(requireActivity())
            }
            selectableItems.hasFixedSize()
            // The 400 ms debounce only searches text left unchanged for that long, so typing "abc"
            // quickly triggers one search for "abc" rather than three. Collection stops when the
            // view's lifecycle scope ends.
            searchField@ search.textChanges()
                .debounce(400).onEach {
                    playersViewModel.searchPlayers(it)
                }.launchIn(viewLifecycleOwner.lifecycleScope)
            search.drawableEndOnClick {
                search.setText("")
            }
            val adapter = ItemAdapter<PlayerHolder>(mutableListOf(),
                clickAction = { player ->
                    playersViewModel.togglePlayer(player)
                })
            selectableItems.hasFixedSize()
            selectableItems.setAdapter(adapter)
            // The slot strip shows only PLAYERS selections, and its taps toggle players through
            // the same view model call as the result list.
            val slotAdapter = ItemAdapter<SelectionItemModel>(mutableListOf(),
                filter = SelectionEntity.SelectionType.PLAYERS,
                clickAction = { player ->
                    playersViewModel.togglePlayer(player)
                })
            selectionScroller.setAdapter(slotAdapter)

            // Each refresh scrolls the slot strip to the reported position, then redraws the
            // affected result row.
            playersViewModel.playerRefreshes.success.observe(viewLifecycleOwner) {
                Logger.log("scroll to ${it.position}, ${slotAdapter.items}")
                selectionScroller.smoothScrollToPosition(it.position)
                val item = it.item
                if (item is SelectionItemModel) {
                    // Refresh the player row that belongs to the changed selection slot
                    adapter.items.firstOrNull { it.item.id == item.item.id }.let {
                        // A slot matches a player row when the row's player id equals the slot's
                        // item id; if the player is not in the current results, no row is refreshed.
                        if (it != null)
                            adapter.notifyItemChanged(adapter.indexOfItem(it))
                    }
                } else if (item is PlayerHolder) {
                    // A refreshed result row is redrawn at its own index in the list adapter.
                    adapter.notifyItemChanged(adapter.indexOfItem(item))
                }
            }

            playersViewModel.playerList.success.observe(viewLifecycleOwner) {
                adapter.setItems(it.toMutableList())
                progressBar.visibility = View.INVISIBLE
                // The empty message only appears when there are no results and the search holds
                // more than two characters. For example, "ab" with no hits stays silent, while
                // "abc" shows it. Alpha is used, so the view keeps its place in the layout.
                if (it.isEmpty() && search.length() > 2) emptytext.alpha = 1F else emptytext.alpha = 0F

            }
            playersViewModel.playerList.loading.observe(viewLifecycleOwner) {
                // Only Visibility.HIDE hides the progress bar, and every other value shows it.
                progressBar.visibility = if (it == Visibility.HIDE) View.INVISIBLE else View.VISIBLE
            }

            playersViewModel.playerSlots.success.observe(viewLifecycleOwner) {
                slotAdapter.setItems(it)
            }
            // The loading state of the slots is passed directly to setLoaderVisibility.
            playersViewModel.playerSlots.loading.observe(viewLifecycleOwner) { setLoaderVisibility(it) }
        }
    }

    companion object
}
