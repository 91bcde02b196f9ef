/*
 * Shows one gallery entity as a four-column grid of its child items above a vertical list of
 * related items, both refreshed from the view model's entity LiveData. Clicks from either list
 * arrive in onAction. Photo cards open the detail pager at the tapped position, and any other card
 * is passed to the navigator. The binding must be inflated before the layout managers, adapters
 * and observers are attached to its views.
 */
package com.android.app.ui.view.gallery

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterModel
import app.adapter.model.EntityCard
import app.core.ActionHandler
import app.core.AppNavigator
import app.core.NavigationAction
import app.core.ViewModelActivity
import app.databinding.GalleryActivityBinding
import app.feed2.ForgeAdapter
import app.model.EntityType
import app.viewmodel.GalleryViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

class GalleryActivity : ViewModelActivity(), ActionHandler {

    private lateinit var binding: GalleryActivityBinding
    private val viewModel: GalleryViewModel by viewModels()

    @Inject lateinit var navigator: AppNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GalleryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.header.showBackButton { onBackPressed() }

        // Both adapters report clicks to this activity, so onAction handles taps from the grid and
        // from the related list alike.
        val childrenAdapter = ForgeAdapter().apply { actionListener = this@GalleryActivity }
        val relatedAdapter = ForgeAdapter().apply { actionListener = this@GalleryActivity }

        // A span count of 4 puts four children per row; for example, 10 children fill three rows,
        // and the last row holds two.
        binding.listView.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        binding.listView.adapter = childrenAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = relatedAdapter

        // Each new entity rebinds the layout and replaces the contents of both lists.
        viewModel.entity.observe(this) { model ->
            binding.setModel(model)
            childrenAdapter.updateItems(model.children2)
            relatedAdapter.updateItems(model.relatedItems)
        }
        viewModel.title.observe(this) { title -> binding.header.shareText(title) }
    }

    /**
     * The model is cast to EntityCard, so any other AdapterModel type throws a ClassCastException
     * here.
     */
    override fun onAction(action: NavigationAction, model: AdapterModel, view: View?, bundle: Bundle?) {
        (model as EntityCard).let { card ->
            // Photos open the detail pager; everything else goes through the navigator
            if (card.entity.type == EntityType.PHOTOS) {
                // Needs entity to already hold a value, because the !! throws on null. The
                // gallery's selfUrl and the card position let the detail screen start at the
                // tapped photo.
                navigator.openGalleryDetail(this, viewModel.entity.value!!.entity.selfUrl, model.position)
            } else {
                lifecycleScope.launch {
                    // Launched in lifecycleScope, so the navigation work is cancelled if this
                    // activity is destroyed first.
                    navigator.navigateOnAction(action, model, this@GalleryActivity, bundle)
                }
            }
        }
    }
}
