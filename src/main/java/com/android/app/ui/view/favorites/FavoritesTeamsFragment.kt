/*
 * Lets the user pick favourite teams from a searchable vertical list while a horizontal strip
 * shows the slots already chosen. Both lists and the search box talk to one FavouritesViewModel
 * held in the activity's store, and it survives moving to the players screen and back. Typed text
 * is debounced and sent to searchTeams. A tap in either list calls toggleTeam. The view model's
 * LiveData streams then drive adapter resets, per-row refreshes and strip scrolling. Labels come
 * from the loaded config's vocabulary.
 */
package com.android.app.ui.view.favorites

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.model.ItemAdapter
import app.adapter.model.SelectionItemModel
import app.adapter.model.TeamModel
import app.adapters.Visibility
import app.auth.AuthViewModel
import app.core.AppNavigator
import app.core.BindingFragment
import app.databinding.FragmentFavoritesBinding
import app.favourites.FavouritesViewModel
import app.logging.Logger
import app.ui.click.setOnThrottledClickListener
import app.ui.extensions.drawableEndOnClick
import app.ui.extensions.setVocabularyText
import app.ui.extensions.textChanges
import com.volleyballworld.android.app.R
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Needed because debounce is marked as a FlowPreview API in kotlinx.coroutines.
 */
@FlowPreview
class FavoritesTeamsFragment : BindingFragment<FragmentFavoritesBinding>() {

    @Inject
    lateinit var factory: AppNavigator

    /**
     * Scoped to the activity's ViewModelStore rather than this fragment's, so any fragment of the
     * same activity that resolves it this way gets the same instance and selection state.
     */
    private val teamsViewModel: FavouritesViewModel by createViewModelLazy(FavouritesViewModel::class, {
        requireActivity().viewModelStore
    }, factoryProducer = {
        requireActivity().defaultViewModelProviderFactory
    })

    private val viewModel: AuthViewModel by createViewModelLazy(AuthViewModel::class, {
        requireActivity().viewModelStore
    }, factoryProducer = {
        requireActivity().defaultViewModelProviderFactory
    })

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFavoritesBinding {
        return FragmentFavoritesBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Exposes the view model to the layout's data-binding expressions.
        binding.viewModel = teamsViewModel
        // True plays the MotionLayout forward to its end state; false plays it back to the start.
        teamsViewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) {
                binding.motionRoot.transitionToEnd()
            } else {
                binding.motionRoot.transitionToStart()
            }
        }

        teamsViewModel.configState.success.observe(viewLifecycleOwner) { config ->
            binding.toolbar.nexttext.setVocabularyText(config, R.string.players)
            binding.firstitem.setVocabularyText(config, R.string.teams)
            binding.textbanner.setVocabularyText(config, R.string.your_favourites)
            binding.textdescription.setVocabularyText(config, R.string.following)
            binding.emptytext.setVocabularyText(
                config,
                R.string.favourite_teams_searchbox_empty_results
            )

            // Html.fromHtml with a flags argument exists only from API 24, so older devices get
            // the plain label without the two nested small tags that shrink the hint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.search.hint = Html.fromHtml(
                    "<small><small>" + config.getVocabularyEntry(getString(R.string.favourite_teams_searchbox_placeholder_text)).labelLongVersion + "</small></small>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                binding.search.hint =
                        config.getVocabularyEntry(getString(R.string.favourite_teams_searchbox_placeholder_text)).labelLongVersion
            }

            binding.emptytext.setVocabularyText(
                config,
                R.string.favourite_teams_searchbox_empty_results
            )
        }

        // OBSERVE BUTTONS
        binding.toolbar.prev.setOnThrottledClickListener {
            findNavController().popBackStack()
        }

        binding.toolbar.next.setOnThrottledClickListener {
            // The next button leads on to the players step; the previous button just pops this
            // screen.
            findNavController().navigate(R.id.action_favoritesTeamsFragment_to_favoritesPlayersFragment)
        }

        binding.selectableItems.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.selectableItems.hasFixedSize()

        binding.selectionScroller.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.selectionScroller.hasFixedSize()

        // WIRE USER ACTIONS TO OUR VIEWMODEL
        binding.search.textChanges()
            .debounce(400) // search only once typing has paused for 400 ms
            .onEach {
                teamsViewModel.searchTeams(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.search.drawableEndOnClick {
            binding.search.setText("")
        }

        // WIRE VIEW MODEL DATA INTO OUR FRAGMENT VIEW
        val listAdapter = ItemAdapter<TeamModel>(
            mutableListOf()
        ) { teamsViewModel.toggleTeam(it) }
        // Both adapters start empty and are filled by the observers below; rows of either type
        // send their tapped item to the same toggleTeam call.
        binding.selectableItems.adapter = listAdapter

        val selectionAdapter = ItemAdapter<SelectionItemModel>(
            mutableListOf()
        ) { teamsViewModel.toggleTeam(it) }
        binding.selectionScroller.adapter = selectionAdapter

        // Each refresh scrolls the selection strip to the reported position and then redraws the
        // matching row in the team list, so both views show the new selected state.
        teamsViewModel.teamRefreshes.success.observe(viewLifecycleOwner) {
            Logger.log("scroll to ${it.position}, ${selectionAdapter.items}")
            binding.selectionScroller.smoothScrollToPosition(it.position)

            // A slot is a separate model from the list row, so the row is found by the wrapped
            // team's id. For a slot wrapping team id 7, the first list item whose item.id is 7 is
            // redrawn. If that team is not in the current search results, nothing is redrawn.
            if (it.item is SelectionItemModel) {
                val index = it.item.item.id
                val item = listAdapter.items.filter { it.item.id == index }.firstOrNull()
                if (item != null) {
                    val i = listAdapter.indexOfItem(item)
                    listAdapter.notifyItemChanged(i)
                }
            } else if (it.item is TeamModel) {
                listAdapter.notifyItemChanged(listAdapter.indexOfItem(it.item))
            }
        }
        // Each emission replaces the whole list with a mutable copy of the results.
        teamsViewModel.teamList.success.observe(viewLifecycleOwner) { items ->
            listAdapter.setItems(items.toMutableList())
            // the empty hint only shows for searches longer than two characters
            if (items.isEmpty() && binding.search.length() > 2) {
                // For example, with no results a query of "ab" keeps the hint hidden and "abc"
                // shows it. Alpha is used, so the text keeps its place in the layout either way.
                binding.emptytext.alpha = 1F
            } else {
                binding.emptytext.alpha = 0F
            }
        }
        teamsViewModel.teamList.loading.observe(viewLifecycleOwner) {
            // HIDE maps to INVISIBLE, which keeps the bar's space; every other value shows it.
            binding.progressBar.visibility = if (it == Visibility.HIDE) View.INVISIBLE else View.VISIBLE
        }
        // Emits a single team whose selection changed; only that row is redrawn.
        teamsViewModel.teamSelection.observe(viewLifecycleOwner) {
            listAdapter.notifyItemChanged(listAdapter.indexOfItem(it))
        }
        teamsViewModel.teamSlots.success.observe(viewLifecycleOwner) { items ->
            selectionAdapter.setItems(items)
        }
        teamsViewModel.teamSlots.loading.observe(viewLifecycleOwner) {
            setLoaderVisibility(it)
        }
    }

    companion object
}
