/*
 * Lays out a card stack and lets the top card move freely in either direction. Once the top card
 * leaves either side of the view it is recycled, and the next card takes its place.
 * onLayoutChildren binds up to one extra card behind the visible ones and records the top card's
 * centre in lastCenter. scrollHorizontallyBy compares the top card against that centre to decide
 * which way the cards beneath shift. firstPosition only ever increases.
 */
package talbetro.layoutmanagers

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class InfiniteCardLayoutManager protected constructor() : LinearLayoutManager(null) {

    companion object {
        private const val TAG: String = "SRFLayoutManager"
    }

    private var firstPosition = 0
    private var itemOffset = 0
    private var visibleCount = 0
    /**
     * Fractional pixel shift for the cards beneath the top one, carried between scroll calls so
     * small dx values still add up.
     */
    private var scrollRemainder: Float = 0f
    /**
     * Resting centre x of the top card; set only in onLayoutChildren.
     */
    private var lastCenter = 0

    /**
     * Midpoint of a child's decorated bounds, e.g. left 40 and right 400 give 220.
     */
    private fun getViewCenter(v: View): Int = (getDecoratedRight(v) - getDecoratedLeft(v)) / 2 + getDecoratedLeft(v)

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(-1, -2)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        Log.d(TAG, "onLayoutChildren: itemCount=${state?.itemCount}")

        if (state?.itemCount == 0) {
            return
        }

        recycler?.apply {
            detachAndScrapAttachedViews(this)

            val topMargin = paddingTop
            val bottomMargin = height - paddingBottom
            val first = 0
            val count = Math.min(visibleCount, state?.itemCount ?: 0)

            // Binds count + 1 cards when enough items remain after firstPosition, the extra one
            // landing at index 0 behind the rest.
            for (i in first until Math.min(count + 1, (state?.itemCount ?: 0) - firstPosition)) {
                val scrapped = this.getViewForPosition(firstPosition + i)
                addView(scrapped, 0)
                measureChildWithMargins(scrapped, 0, 0)

                val l = paddingStart + Math.min(i, visibleCount - 1) * itemOffset
                val t = topMargin
                // The card at i = count - 1, and any extra card behind it, ends at width -
                // paddingEnd; each card in front ends itemOffset further left.
                val r = width - paddingEnd - Math.max(0, count - 1 - i) * itemOffset
                val b = bottomMargin

                Log.v(TAG, "onLayoutChildren: first=$firstPosition, i=$i, l=$l, t=$t, r=$r, b=$b")

                layoutDecorated(scrapped, l, t, r, b)
            }
        }

        getChildAt(childCount - 1)?.also { lastCenter = getViewCenter(it) }
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        if ((childCount == 0) || (dx == 0)) {
            return 0
        }

        getChildAt(childCount - 1)?.let { topView ->
            topView.offsetLeftAndRight(-dx)
            // Beneath cards move itemOffset in total while the top card travels runningWidth. For
            // example, itemOffset 20, runningWidth 360 and dx 27 add 1.5 pixels: 1 is applied now
            // and 0.5 is kept.
            val runningWidth = (width - (itemOffset * (visibleCount - 1)))
            scrollRemainder += dx * itemOffset.toFloat() / runningWidth

            val viewCenter = getViewCenter(topView)

            for (i in childCount - 2 downTo 1) {
                getChildAt(i)?.apply {
                    // Index 0 is not moved. The sign combines scroll direction with the side of
                    // lastCenter, so these cards shift left while the top card moves away from its
                    // resting centre and back right as it returns.
                    offsetLeftAndRight(if (viewCenter > lastCenter) scrollRemainder.toInt() else -scrollRemainder.toInt())
                }
            }

            if (abs(scrollRemainder) >= 1) {
                // Keeps only the fractional part, with its sign, for the next call.
                scrollRemainder -= scrollRemainder.toInt()
            }
        }

        getChildAt(childCount - 1)?.apply {
            // Leaving past either edge recycles the top card, and both cases advance
            // firstPosition.
            if ((getDecoratedLeft(this) >= this@InfiniteCardLayoutManager.width) || (getDecoratedRight(this) <= 0)) {
                recycler?.apply { removeAndRecycleViewAt(childCount - 1, this) }
                firstPosition++
                Log.d(TAG, "scrollHorizontallyBy: Top view removed --> firstPosition=$firstPosition")
            }
        }

        val last = firstPosition + visibleCount

        // Refills the back with position firstPosition + visibleCount on the rearmost slot while
        // fewer than visibleCount + 1 children are attached and that position exists.
        if ((childCount < visibleCount + 1) && (last < state?.itemCount ?: 0)) {

            recycler?.apply {
                val scrapped = this.getViewForPosition(last)
                addView(scrapped, 0)
                measureChildWithMargins(scrapped, 0, 0)

                val topMargin = paddingTop
                val bottomMargin = height - paddingBottom

                layoutDecorated(
                    scrapped,
                    paddingStart + (visibleCount - 1) * itemOffset,
                    topMargin,
                    width - paddingEnd,
                    bottomMargin
                )
            }

            Log.d(TAG, "scrollHorizontallyBy: View added at right --> firstPosition=$firstPosition")
        }

        return dx
    }
}
