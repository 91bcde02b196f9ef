/*
 * Shows a favourite-disciplines picker with two lists fed from the activity-scoped
 * FavouritesViewModel: a horizontal scroller of selection slots and a vertical list of selectable
 * disciplines. A click in either list goes to toggleDiscipline. The view model then emits a
 * refresh event, which scrolls the scroller and redraws the matching list row, and emits fresh
 * slot and discipline lists, which replace the adapter contents. Config emissions set the toolbar
 * and banner labels, and the toolbar leads back or on to the teams screen.
 */
package com.android.app.ui.view.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.DiscplineModel
import app.adapter.model.ItemAdapter
import app.adapter.model.SelectionItemModel
import app.auth.AuthViewModel
import app.core.AppNavigator
import app.core.BindingFragment
import app.databinding.FragmentFavoritesDisciplinesBinding
import app.favourites.FavouritesViewModel
import app.ui.extensions.setVocabularyText
import com.android.app.ui.view.profile.SettingsActivity
import com.volleyballworld.android.app.R
import javax.inject.Inject
import net.openid.appauth.AuthorizationService

class FavoritesDisciplinesFragment :
    BindingFragment<FragmentFavoritesDisciplinesBinding>() {
    /**
     * Scoped to the activity, so the same selection state is seen by other fragments of that
     * activity, such as the teams screen this one navigates to.
     */
    private val viewModel by activityViewModels<FavouritesViewModel>()

    @Inject lateinit var viewModelFactory: AppNavigator

    @Inject lateinit var authorizationService: AuthorizationService

    private val sharedViewModel by activityViewModels<AuthViewModel>()

    override fun inflateBinding(inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFavoritesDisciplinesBinding {
        return FragmentFavoritesDisciplinesBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.prev.setOnClickListener {
            activity?.onBackPressed()
        }

        // The header is hidden only when the host is SettingsActivity; any other host is left
        // unchanged.
        if (activity is SettingsActivity) {
            (activity as SettingsActivity).setHeaderVisible(false)
        }

        // Every config emission rewrites all four labels, so the latest config decides the text.
        viewModel.configState.success.observe(this.viewLifecycleOwner) {
            binding.toolbar.nexttext.setVocabularyText(it, R.string.teams)
            binding.firstitem.setVocabularyText(it, R.string.disciplines)
            binding.textbanner.setVocabularyText(it, R.string.your_favourites)
            binding.textdescription.setVocabularyText(it, R.string.following)
        }

        binding.toolbar.nexttext.setOnClickListener {
            findNavController().navigate(R.id.action_favoritesDisciplinesFragment_to_favoritesTeamsFragment)
        }

        // The default divider is replaced by the space_8 drawable only when it resolves; if
        // getDrawable returns null, the default divider stays.
        binding.selectableItems.addItemDecoration(
            DividerItemDecoration(requireContext(),
                DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(requireContext(), R.drawable.space_8)?.let {
                    setDrawable(it)
                }
            })

        binding.selectableItems.apply {
            hasFixedSize()
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        binding.selectionScroller.apply {
            hasFixedSize()
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }

        // Both adapters start empty and send clicks to the same toggleDiscipline call, so a slot
        // tap and a row tap follow one path.
        val disciplinesAdapter = ItemAdapter<SelectionItemModel>(mutableListOf(),
            clickAction = {
                viewModel.toggleDiscipline(it)
            })

        binding.selectionScroller.adapter = disciplinesAdapter

        val selectableAdapter = ItemAdapter<DiscplineModel>(mutableListOf(),
            clickAction = {
                viewModel.toggleDiscipline(it)
            })

        binding.selectableItems.adapter = selectableAdapter

        // A toggled item refreshes its matching row in the selectable list.
        viewModel.disciplineRefreshes.success.observe(this.viewLifecycleOwner) { item ->
            binding.selectionScroller.smoothScrollToPosition(item.position)
            // A scroller slot is matched to its list row by comparing its item id with the
            // discipline id, and only the first match is redrawn. If nothing matches, no row
            // changes.
            when (item.item) {
                is SelectionItemModel -> {
                    // A slot wraps a discipline, so its inner item's id is the key; for example, a
                    // slot holding id 7 matches the list row whose item id is 7.
                    val id = item.item.item.id
                    val filteredItems =
                       selectableAdapter.items.filter { it.item.id == id }
                    filteredItems.firstOrNull()?.let {
                        selectableAdapter.notifyItemChanged(selectableAdapter.indexOfItem(it))
                    }
                }
                is DiscplineModel -> {
                    // A list row needs no lookup and is redrawn at its own index.
                    selectableAdapter.notifyItemChanged(selectableAdapter.indexOfItem(item.item))
                }
            }
        }

        viewModel.disciplineSlots.let {
            // Each emission replaces the whole scroller content, and the loading state shows or
            // hides the loader.
            it.success.observe(this.viewLifecycleOwner) { slots ->
                disciplinesAdapter.setItems(slots)
            }
            it.loading.observe(this.viewLifecycleOwner) { setLoaderVisibility(it) }
        }

        viewModel.disciplineList.let {
            // toMutableList copies the emitted list, so the adapter holds its own list separate
            // from the view model's.
            it.success.observe(this.viewLifecycleOwner) { disciplines ->
                selectableAdapter.setItems(disciplines.toMutableList())
            }
        }
    }

    companion object
}
