package com.android.app.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.volleyballworld.android.app.R
import app.core.ActionHandler
import app.feed2.ForgeAdapter
import app.adapter.model.AdapterModel

/**
 * Page-snapping RecyclerView of promo items that can place highlight rectangles behind groups of its items.
 */
class PromoStackedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    // Create the adapter instance for this view
    private val adapter: ForgeAdapter = ForgeAdapter()
    /**
     * Snaps so that one item settles in place after each scroll or fling.
     */
    private val snapHelper: PagerSnapHelper = PagerSnapHelper()

    // Kept so the listener can be removed on detach and added again on attach.
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    companion object {
        private const val EDITOR_PICK_INDEX = 0

        private const val NUM_ITEMS_FOR_HP_RECT_1 = 3 // First 3 items
        private const val START_INDEX_FOR_HP_RECT_1 = 0
        // Percent of the group's combined height: -10 moves rectangle 1 up, and 10 moves rectangle
        // 2 down.
        private const val HP_RECT_1_DEVIATION = -10

        private const val NUM_ITEMS_FOR_HP_RECT_2 = 3 // Next 3 items

        // Evaluates to 3, so the second group is items 3 to 5, right after the first.
        private const val START_INDEX_FOR_HP_RECT_2 = START_INDEX_FOR_HP_RECT_1 + NUM_ITEMS_FOR_HP_RECT_1 // Items from index 3
        private const val HP_RECT_2_DEVIATION = 10

        // The rectangle width is 80% of this view's width, and its height is 60% of the group's
        // summed heights.
        private const val HP_RECT_RATIO = 80
        private const val HP_RECT_RATIO_FOR_ITEM_COUNT = 60
        private const val PERCENTAGE_DIVISOR = 100
    }

    init {
        val styledAttrs = context.obtainStyledAttributes(
            attrs, R.styleable.PromoStackedView, 0, 0
        )

        // Read by index 0 and 1 of the styleable. Both default to false, so no global layout
        // listener is added.
        val promoRectVisible = styledAttrs.getBoolean(0, false)
        val editorPickVisible = styledAttrs.getBoolean(1, false)

        styledAttrs.recycle()

        // A layout manager already set from XML is kept; otherwise a vertical list is used.
        layoutManager = layoutManager ?: LinearLayoutManager(context, VERTICAL, false)

        // Set the adapter
        setAdapter(adapter)
        snapHelper.attachToRecyclerView(this)

        if (promoRectVisible || editorPickVisible) {
            // Runs after every layout pass, so the rectangles follow scrolling and data changes.
            getViewTreeObserver().addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
                if (getAdapter() == null) return@OnGlobalLayoutListener

                val rootParent = getParent()

                // The rectangles are siblings in the grandparent container; without one there is
                // nothing to place.
                val promoStackedRoot = rootParent.getParent() as? ViewGroup
                if (promoStackedRoot == null) return@OnGlobalLayoutListener

                // When both attributes are set, the promo rectangles win and the editor pick
                // background is never sized.
                if (promoRectVisible) {
                    val highlightedRect1 = promoStackedRoot.findViewById<View>(R.id.hp_rect_1)
                    layoutPromoRect(
                        highlightedRect1, START_INDEX_FOR_HP_RECT_1, NUM_ITEMS_FOR_HP_RECT_1, HP_RECT_1_DEVIATION
                    )

                    val rect2 = promoStackedRoot.findViewById<View>(R.id.hp_rect_2)
                    layoutPromoRect(
                        rect2, START_INDEX_FOR_HP_RECT_2, NUM_ITEMS_FOR_HP_RECT_2, HP_RECT_2_DEVIATION
                    )
                } else if (editorPickVisible) {
                    val background = promoStackedRoot.findViewById<View>(R.id.editor_pick_rect)
                    setEditorPickBackground(background)
                }
            }.also { layoutListener = it })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutListener?.let {
            getViewTreeObserver().removeOnGlobalLayoutListener(it)
            getViewTreeObserver().addOnGlobalLayoutListener(it)
        }
    }

    override fun onDetachedFromWindow() {
        layoutListener?.let { getViewTreeObserver().removeOnGlobalLayoutListener(it) }
        super.onDetachedFromWindow()
    }

    /**
     * Sizes the editor pick background view so that it reaches down to the vertical middle
     * of the second item, measured from the top of this view's parent.
     *
     * @param editorBackground The background view to adjust.
     */
    private fun setEditorPickBackground(editorBackground: View) {
        // Both the editor pick item and the item after it must exist; otherwise the background is
        // hidden.
        if (childCount < 2 || getAdapter() == null || getAdapter()!!.getItemCount() < 2) {
            editorBackground.setVisibility(GONE)
            return
        }

        val editorPickViewHolder =
            findViewHolderForAdapterPosition(EDITOR_PICK_INDEX + 1)
        // If item 1 has no bound holder, the background keeps its last height and visibility.
        if (editorPickViewHolder != null) {
            val yOffset = (getParent() as View).getY()

            val yStart = yOffset + editorPickViewHolder.itemView.getY()
            val height = editorPickViewHolder.itemView.getHeight()

            // Example: parent y 100, item y 300, item height 200 gives 100 + 300 + 100 = 500. The
            // result is truncated to Int.
            val bgHeightDesired: Int = (yStart + height / 2).toInt()

            // Assigning layout params requests a layout, which fires this listener again; skipping
            // equal values stops that loop.
            if (editorBackground.getLayoutParams().height != bgHeightDesired) {
                val layoutParams = editorBackground.getLayoutParams()
                layoutParams.height = bgHeightDesired
                editorBackground.setLayoutParams(layoutParams)
            }

            editorBackground.setVisibility(VISIBLE)
        }
    }

    /**
     * Positions and sizes a highlight background rectangle based on a group of items.
     *
     * @param highlightedRectangle The rectangle view to position and size.
     * @param startIndex The index of the first item in the group.
     * @param itemCount The number of items in the group.
     * @param deviationHeightPercentage A percentage to adjust the vertical position of the rectangle. It can be negative.
     */
    private fun layoutPromoRect(
        highlightedRectangle: View, startIndex: Int, itemCount: Int, deviationHeightPercentage: Int,
    ) {
        // childCount counts only attached views, so the whole group must be on screen.
        if (childCount < (startIndex + itemCount)) {
            highlightedRectangle.setVisibility(GONE)
            return
        }

        // The rectangle's height is a share of the grouped items' combined height
        val firstItem = findViewHolderForAdapterPosition(startIndex)
        val lastItem = findViewHolderForAdapterPosition(startIndex + itemCount - 1)
        if (firstItem == null || lastItem == null) {
            highlightedRectangle.setVisibility(GONE)
            return
        }

        val combinedHeight: Int = run {
            var height = 0
            // Example: three children of 200 px give 600, and 60% of that gives a 360 px
            // rectangle.
            children.drop(startIndex).take(itemCount).forEach { item ->
                height += item.measuredHeight
            }
            (height * HP_RECT_RATIO_FOR_ITEM_COUNT / PERCENTAGE_DIVISOR)
        }

        // Example: a width of 1000 gives 800.
        val rectWidthDesired: Int = width * HP_RECT_RATIO / PERCENTAGE_DIVISOR

        val firstY = firstItem.itemView.getY()
        val lastY = lastItem.itemView.getY()

        val lastYBottom = lastY + lastItem.itemView.getHeight()

        // Centres the rectangle on the group, then shifts it. Example: firstY 0, bottom 600,
        // height 360 gives 600 − 300 − 180 − 36 = 84.
        val rectYDesired: Float = lastYBottom - (lastYBottom - firstY) / 2 - combinedHeight / 2 + (deviationHeightPercentage * combinedHeight / PERCENTAGE_DIVISOR)

        if (highlightedRectangle.getLayoutParams().height != combinedHeight) {
            highlightedRectangle.getLayoutParams().height = combinedHeight
            highlightedRectangle.requestLayout()
        }

        if (highlightedRectangle.getLayoutParams().width != rectWidthDesired) {
            highlightedRectangle.getLayoutParams().width = rectWidthDesired
            highlightedRectangle.requestLayout()
        }

        // Set only when different, which avoids invalidating on every layout pass.
        if (highlightedRectangle.getY() != rectYDesired) {
            highlightedRectangle.setY(rectYDesired)
        }

        highlightedRectangle.setVisibility(VISIBLE)
    }

    fun setDecorator(decorator: ItemDecoration) {
        // Clear any existing decorations
        for (i in 0..<getItemDecorationCount()) {
            removeItemDecorationAt(0)
        }

        // Add the new decoration
        addItemDecoration(decorator)

        // Invalidate to ensure changes are applied
        invalidateItemDecorations()
    }

    /**
     * Attaches an action handler to the adapter.
     *
     * @param listener The ActionHandler to handle actions from the adapter.
     */
    fun setActionListener(listener: ActionHandler) {
        adapter.actionListener = listener
    }

    /**
     * Passes the item models to the adapter.
     */
    fun setAdapterData(itemModels: List<AdapterModel>) {
        adapter.updateItems(itemModels)
    }
}
