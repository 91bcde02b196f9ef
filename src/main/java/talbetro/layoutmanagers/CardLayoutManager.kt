/*
 * Lays out a RecyclerView as a horizontal stack of equal-width cards and moves them by hand on
 * every scroll. onLayoutChildren binds up to visibleCount cards starting at firstPosition.
 * scrollHorizontallyBy then slides only the top card, adds or recycles one card at either end, and
 * calls fixChildPosition to re-place the cards beneath in proportion to how far the top card has
 * travelled. firstPosition is shared by layout, scrolling, the scrollbar methods and
 * computeScrollVectorForPosition. Scrolling steps it by one as cards leave or return, and layout
 * only ever resets it to 0.
 */
package talbetro.layoutmanagers

import android.graphics.PointF
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Stacks cards so that the last child is the top card at firstPosition. Cards behind it sit one
 * itemOffset further right each, and visibleCount cards show at rest.
 */
class CardLayoutManager(visibleCount: Int, itemOffset: Int) : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    companion object {
        private const val TAG = "CardLayoutManager"
    }

    /**
     * Adapter position of the top card; scrollHorizontallyBy moves it by one as the top card
     * leaves or comes back.
     */
    private var firstPosition = 0
    private var itemOffset = itemOffset
    private var visibleCount = visibleCount

    /**
     * Logs, then returns the top card's adapter position; computeHorizontalScrollOffset reads it
     * through here.
     */
    fun getFirstPosition(): Int {
        Log.v(TAG, "getCurrentTopPosition: firstPosition=$firstPosition")
        return firstPosition
    }

    /**
     * RecyclerView only routes horizontal drags to scrollHorizontallyBy while this returns true.
     */
    override fun canScrollHorizontally(): Boolean = true

    /**
     * A positive dx drags the top card left, and a negative dx brings it, or the previous card,
     * back from the left. Returns 0 to refuse the scroll at either end.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        if ((childCount == 0) || (dx == 0)) {
            return 0
        }

        Log.v(TAG, "scrollHorizontallyBy: dx=$dx, firstPosition=$firstPosition, count=${state?.itemCount}")

        if (dx > 0) {
            // Positive dx: first make sure the card at firstPosition + visibleCount waits at the
            // back, so one is ready once the top card leaves.
            val last = firstPosition + visibleCount

            // At most visibleCount + 1 children are kept, and the extra one is bound only while
            // that position exists in the adapter.
            if ((childCount < visibleCount + 1) && (last < state?.itemCount ?: 0)) {
                val scrapped = recycler?.getViewForPosition(last)

                scrapped?.let { view ->
                    addView(view, 0)
                    measureChildWithMargins(view, 0, 0)

                    val topMargin = paddingTop
                    val bottomMargin = height - paddingBottom

                    // Placed on the rearmost slot, directly behind the last visible card (l = 40
                    // for no padding, itemOffset 20 and visibleCount 3), so it stays hidden until
                    // the cards above it move forward.
                    val l = paddingStart + (visibleCount - 1) * itemOffset
                    val t = topMargin
                    val r = width - paddingEnd
                    val b = bottomMargin

                    layoutDecorated(view, l, t, r, b)
                }
                Log.d(TAG, "scrollHorizontallyBy: View added at right --> firstPosition=$firstPosition")
            }

            getChildAt(childCount - 1)?.apply {
                // Once the top card's right edge passes the left border it is out of view;
                // recycling it makes the next child the top card.
                if (getDecoratedRight(this) <= 0) {
                    recycler?.also { removeAndRecycleViewAt(childCount - 1, it) }
                    firstPosition++
                    Log.d(TAG, "scrollHorizontallyBy: Top view removed --> firstPosition=$firstPosition")
                }
            }

            getChildAt(childCount - 1)?.apply {
                // With the last adapter item on top, right-to-left scrolling is refused.
                if (firstPosition == (state?.itemCount ?: 0) - 1) {
                    Log.v(TAG, "scrollHorizontallyBy: SCROLL END STOP")
                    return 0
                }

                // Only the top card follows the finger; the cards beneath are then placed from its
                // new right edge.
                offsetLeftAndRight(-dx)
                fixChildPosition(this, dx)
            }
        } else {
            getChildAt(childCount - 1)?.let { topView ->
                if ((firstPosition > 0) && (getDecoratedLeft(topView) >= (paddingStart))) {
                    firstPosition--
                    val scrapped = recycler?.getViewForPosition(firstPosition)

                    scrapped?.let { view ->
                        addView(view, childCount)
                        measureChildWithMargins(view, 0, 0)

                        val topMargin = paddingTop
                        val bottomMargin = height - paddingBottom

                        // The width equals one card: width 400, no padding, itemOffset 20 and
                        // visibleCount 3 give l = -360 and r = 0.
                        val l = -(width - paddingStart - paddingEnd - (visibleCount - 1) * itemOffset)
                        val t = topMargin
                        val r = 0
                        val b = bottomMargin

                        layoutDecorated(view, l, t, r, b)
                    }
                    Log.d(TAG, "scrollHorizontallyBy: View added at left --> firstPosition=$firstPosition")
                }
            }

            getChildAt(childCount - 1)?.apply {
                // Adding on the left can leave more than visibleCount + 1 children. The extra
                // bottom ones are removed from the highest index down to 0 so lower indices stay
                // valid. With visibleCount 3 and 5 children only index 0 goes.
                if (childCount > visibleCount + 1) {
                    for (i in childCount - 1 - (visibleCount + 1) downTo 0) {
                        Log.d(TAG, "scrollHorizontallyBy: Bottom view removed i=$i")
                        recycler?.also { removeAndRecycleViewAt(i, it) }
                    }
                }
            }

            getChildAt(childCount - 1)?.apply {
                val viewLeft = getDecoratedLeft(this)
                // Negative while the top card is still partly off the left edge.
                val leftOverlap = viewLeft - this@CardLayoutManager.paddingStart

                // Item 0 is on top and already fully in place, so there is nothing left to reveal.
                if ((leftOverlap >= 0) && (firstPosition == 0)) {
                    Log.v(TAG, "scrollHorizontallyBy: SCROLL START STOP")
                    return 0
                }

                // Clamped so the left edge lands exactly on paddingStart: with leftOverlap -10 and
                // dx -30 the card moves 10 rather than 30.
                offsetLeftAndRight(-if (leftOverlap - dx > 0) leftOverlap else dx)
                fixChildPosition(this, dx)
            }
        }
        return dx
    }

    /**
     * Places each visible card below the top one absolutely rather than by adding dx. Card i gets
     * right edge width - paddingEnd - itemOffset * (i - min) - expected. Expected grows from 0 to
     * itemOffset as the top card's right edge falls from parentWidth to 0. Example: width 400, no
     * padding, itemOffset 20 and visibleCount 3 give parentWidth 360. With the top right edge at
     * 180, expected is 10, so the card below ends at 370 instead of 380. With one hidden extra
     * child, min is 1 and index 0 stays put.
     */
    private fun fixChildPosition(topView: View, dx: Int) {
        var i = childCount - 2
        val min = Math.max(childCount - visibleCount, -1)

        while (i >= min) {
            getChildAt(i)?.let { child ->
                val parentWidth = width - paddingEnd - (visibleCount - 1) * itemOffset

                val nextTranslationExpected =
                    itemOffset * (1 - (getDecoratedRight(topView).toFloat() / parentWidth))

                val nextTranslatedActual = (width - paddingEnd - (itemOffset * (i - min)) - getDecoratedRight(child))

                val diff = nextTranslationExpected - nextTranslatedActual

                var str = "fixChildPosition: "
                for (j in i downTo 0) str += "="

                Log.v(
                    TAG,
                    "$str> i=$i, nextTranslationExpected=$nextTranslationExpected, nextTranslatedActual=$nextTranslatedActual"
                )

                // Truncating diff can leave a card up to one pixel short of its target.
                child.offsetLeftAndRight(-diff.toInt())
            }
            i--
        }
    }

    /**
     * Scrollbar metrics for RecyclerView. The range is the view width, the thumb is width /
     * itemCount, and the offset is firstPosition's share of the width. For example, width 400, 8
     * items and firstPosition 2 give extent 50 and offset 100.
     */
    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int = width

    override fun computeHorizontalScrollExtent(state: RecyclerView.State): Int =
        if (state.itemCount > 0) {
            width / state.itemCount
        } else {
            0
        }

    /**
     * With every item attached the thumb sits at 0, and with a single child it is pinned at the
     * full width.
     */
    override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int =

        if (childCount == state.itemCount) {
            0
        } else if (childCount == 1) {
            width
        } else if (state.itemCount > 0) {
            (width * (getFirstPosition().toFloat() / state.itemCount)).toInt()
        } else {
            0
        }

    /**
     * -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; actual bounds still come from
     * layoutDecorated.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = RecyclerView.LayoutParams(-1, -2)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        Log.d(TAG, "onLayoutChildren: state=${state?.itemCount}")

        // A list cleared or shrunk past the top card starts again from its first card.
        if (firstPosition >= (state?.itemCount ?: 0)) firstPosition = 0
        // Once scrolled, relayout is skipped so the current stack is not reset to position 0,
        // unless the data changed. A cleared list goes through the layout below, which scraps the
        // old cards and adds none.
        if (firstPosition > 0 && state?.didStructureChange() != true) {
            return
        }

        val newState = this

        recycler?.apply {
            // Every attached card is scrapped and the whole stack is rebound from firstPosition.
            detachAndScrapAttachedViews(this)

            val topMargin = newState.paddingTop
            val bottomMargin = newState.height - newState.paddingBottom

            val first = 0
            // Fewer cards are bound when fewer than visibleCount items remain from firstPosition.
            val count = Math.min(visibleCount, (state?.itemCount ?: 0) - firstPosition)
            for (i in first until count) {
                val scrapped = this.getViewForPosition(firstPosition + i)
                // Each later position goes in at index 0, so firstPosition ends as the last child
                // and is drawn on top.
                addView(scrapped, 0)
                measureChildWithMargins(scrapped, 0, 0)

                // Cards keep equal width, each slot shifted itemOffset right: width 400, no
                // padding, itemOffset 20 and visibleCount 3 give (0, 360), (20, 380) and (40,
                // 400).
                val l = paddingStart + Math.min(i, visibleCount - 1) * itemOffset
                val t = topMargin
                val r = width - paddingEnd - Math.max(0, visibleCount - 1 - i) * itemOffset
                val b = bottomMargin

                Log.v(
                    TAG,
                    "onLayoutChildren: first=$firstPosition, i=$i, l=$l, t=$t, r=$r, b=$b"
                )

                layoutDecorated(scrapped, l, t, r, b)
            }
        }
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        // With no children, a smooth scroller gets no direction.
        if (childCount == 0) {
            return null
        }

        Log.v(TAG, "computeScrollVectorForPosition: targetPosition=$targetPosition")

        // Points toward negative x for a target before the top card, and toward positive x
        // otherwise.
        return PointF(if (targetPosition < firstPosition) -1f else 1f, 0f)
    }
}
