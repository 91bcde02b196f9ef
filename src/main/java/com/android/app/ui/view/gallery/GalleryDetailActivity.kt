/*
 * Pages through a gallery's children one item at a time. A PagerSnapHelper makes the RecyclerView
 * settle on single items, the view model's entity supplies those items, and its scrollPosition
 * moves the pager to the chosen one.
 */
package com.android.app.ui.view.gallery

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewModelActivity
import app.feed2.ForgeAdapter
import dagger.android.AndroidInjection
import app.viewmodel.GalleryViewModel
import com.android.app.ui.view.widget.HeaderView
import com.volleyballworld.android.app.R

class GalleryDetailActivity : ViewModelActivity() {

    private val viewModel: GalleryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery_detail)
        AndroidInjection.inject(this)
        val adapter = ForgeAdapter()
        val rv = findViewById<RecyclerView>(android.R.id.list)
        val header = findViewById<HeaderView>(R.id.header)

        // Snapping makes every fling come to rest on exactly one item, which gives the list its
        // pager behaviour.
        PagerSnapHelper().attachToRecyclerView(rv)
        rv.adapter = adapter
        header.showBackButton { onBackPressed() }
        viewModel.entity.observe(this) {
            val items = it.children2
            // Each child is flagged galleryFirst in place on the model's own item objects before
            // the adapter receives the list.
            items.forEach { item ->
                item.galleryFirst = true
            }
            adapter.updateItems(items)
        }
        // scrollToPosition jumps without animation; for example, a position of 3 shows the fourth
        // item.
        viewModel.scrollPosition.observe(this) { pos ->
            rv.scrollToPosition(pos)
        }
    }

}
