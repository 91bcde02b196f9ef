/*
 * A horizontal RecyclerView that snaps one page per fling through a PagerSnapHelper and shows
 * items through its own ForgeAdapter, which callers fill with setAdapterData and
 * setActionListener. The scroll position can be saved and restored as the layout manager's
 * Parcelable state.
 */
package com.android.app.ui.view.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.core.ActionHandler
import app.adapter.model.AdapterModel
import app.feed2.ForgeAdapter

class CarouselView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    private val adapter = ForgeAdapter()
    private val snapHelper = PagerSnapHelper()

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        setAdapter(adapter)
        snapHelper.attachToRecyclerView(this)
    }

    fun getCarouselScrollX(): Parcelable? {
        return layoutManager?.onSaveInstanceState()
    }

    fun setActionListener(listener: ActionHandler) {
        adapter.actionListener = listener
    }

    fun setAdapterData(itemModels: List<AdapterModel>) {
        adapter.updateItems(itemModels)
    }

    fun setCarouselScrollX(lmState: Parcelable?) {
        layoutManager?.onRestoreInstanceState(lmState)
    }

    fun setDecorator(decorator: ItemDecoration) {
        // itemDecorationCount is read once, and removing index 0 that many times clears every
        // existing decoration before the new one is added.
        repeat(itemDecorationCount) {
            removeItemDecorationAt(0)
        }
        addItemDecoration(decorator)
        invalidateItemDecorations()
    }

    fun setPercentWidth(percent: Int) {
        layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                // This sizes each child to a percentage of the carousel's width using integer
                // maths: a width of 1080 at 80 percent gives 864 px.
                lp?.width = width * percent / 100
                return true
            }
        }
    }
}
