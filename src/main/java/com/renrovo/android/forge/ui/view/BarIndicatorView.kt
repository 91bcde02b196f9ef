/*
 * Draws a horizontal row of rounded bars that tracks the horizontal scroll position of a
 * RecyclerView. attachToRecyclerView adds a scroll listener and, 100 ms later, builds one bar per
 * adapter item. Every scroll then recomputes each bar's color, alpha and width from the scroll
 * offset. The bar nearest the position is widest, most opaque and full barsColor, and the others
 * fade toward white, inactiveAlpha and barWidth. Attributes are read once in init.
 */
package com.renrovo.android.forge.ui.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.renrovo.android.forge.StyleableIds
import com.renrovo.android.forge.util.dimension.DimensionUtils
import kotlin.math.abs
import kotlin.math.min

class BarIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // region Attributes
    private val defaultBarWidth = DimensionUtils.dpToPx(25, context)
    private val defaultActiveBarWidth = DimensionUtils.dpToPx(80, context)
    private val defaultBarSpacing = DimensionUtils.dpToPx(10, context)

    /**
     * Read both when bars are built and on every state update, so a new value shows on the next
     * scroll.
     */
    var barsColor: Int = Color.BLACK
    private var inactiveAlpha = 0.4f
    private var activeAlpha = 1.0f
    private var barWidth = defaultBarWidth
    private var activeBarWidth = defaultActiveBarWidth
    private var barSpacing = defaultBarSpacing

    private val argbEvaluator = ArgbEvaluator()
    // endregion

    init {
        orientation = HORIZONTAL
        if (attrs != null) {
            // Each attribute missing from the XML falls back to the default written beside it.
            context.obtainStyledAttributes(attrs, StyleableIds.BarIndicatorView).let {
                barsColor = it.getColor(StyleableIds.BarIndicatorView_barsColor, Color.BLACK)
                inactiveAlpha = it.getFloat(StyleableIds.BarIndicatorView_inactiveAlpha, 0.4f)
                activeAlpha = it.getFloat(StyleableIds.BarIndicatorView_activeAlpha, 1.0f)
                barWidth = it.getDimension(StyleableIds.BarIndicatorView_barWidth, defaultBarWidth)
                activeBarWidth = it.getDimension(StyleableIds.BarIndicatorView_activeBarWidth, defaultActiveBarWidth)
                barSpacing = it.getDimension(StyleableIds.BarIndicatorView_barSpacing, defaultBarSpacing)

                it.recycle()
            }
        }

        // Only the layout editor gets this preview: five bars with the first one active.
        if (isInEditMode) {
            val previewItemsNumber = 5
            buildBars(previewItemsNumber)
            updateBarStates(previewItemsNumber, 0, 1000, 0)
        }
    }

    private fun buildBars(itemCount: Int) {
        removeAllViews()
        for (i in 0 until itemCount) {
            // The first bar gets no left margin, so spacing appears only between bars.
            val margin: Int = if (i == 0) 0 else barSpacing.toInt()
            val bar = View(context)
            val drawable = GradientDrawable()
            drawable.setColor(barsColor)
            // The radius is 8 raw pixels and is not converted from dp.
            drawable.cornerRadius = 8f
            bar.background = drawable

            bar.layoutParams = LayoutParams(
                barWidth.toInt(),
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(margin, 0, 0, 0)
            }

            addView(bar)
        }
    }

    /**
     * For example, with 5 items barProgress is 0.25. With range 1000 and extent 0, offset 500
     * gives progress 0.5 and currentIndex 2, so bar 2 gets factor 1 and bars 1 and 3 get 0. Offset
     * 625 gives currentIndex 2.5, so bars 2 and 3 each get 0.5.
     */
    private fun updateBarStates(itemCount: Int, scrollOffset: Int, scrollRange: Int, scrollExtent: Int) {
        val totalRange = scrollRange - scrollExtent
        val progress = if (totalRange > 0) scrollOffset.toFloat() / totalRange else 0f
        // With one item this is 1/0 in float, which is Infinity, so currentIndex is 0 and the
        // single bar is fully active. With zero items the loop never runs.
        val barProgress = 1f / (itemCount - 1)
        val currentIndex = progress / barProgress

        for (i in 0 until itemCount) {
            // A bar can be missing if the item count changed before the bars were rebuilt. Missing
            // bars are skipped.
            val bar = getChildAt(i) ?: continue
            val dist = abs(currentIndex - i)
            // The factor falls linearly from 1 at the current index to 0 at a distance of one bar
            // or more.
            val factor = 1 - min(dist, 1f)

            val alphaTo = inactiveAlpha + (activeAlpha - inactiveAlpha) * factor
            val widthTo = barWidth + (activeBarWidth - barWidth) * factor
            // At factor 0 the color is white, and at factor 1 it is barsColor.
            val colorTo = argbEvaluator.evaluate(factor, Color.WHITE, barsColor) as Int

            (bar.background as GradientDrawable).setColor(colorTo)
            bar.alpha = alphaTo

            // Setting layoutParams again requests a new layout, so the width change takes effect.
            bar.layoutParams?.also {
                it.width = widthTo.toInt()
                bar.layoutParams = it
            }
        }
    }

    /**
     * With no adapter the count is 0 and no bar is updated.
     */
    private fun updateScrollProgress(recyclerView: RecyclerView) {
        val countTotal = recyclerView.adapter?.itemCount ?: 0
        val hScrollRange = recyclerView.computeHorizontalScrollRange()
        val hScrollOffset = recyclerView.computeHorizontalScrollOffset()
        val hScrollExtent = recyclerView.computeHorizontalScrollExtent()
        updateBarStates(countTotal, hScrollOffset, hScrollRange, hScrollExtent)
    }

    private fun rebuildFromRecycler(recyclerView: RecyclerView) {
        val countTotal = recyclerView.adapter?.itemCount ?: 0
        buildBars(countTotal)
        updateScrollProgress(recyclerView)
    }

    /**
     * A null customColor keeps the current barsColor.
     */
    @Suppress("unused")
    fun attachToRecyclerView(recyclerView: RecyclerView, customColor: Int?) {
        customColor?.let { barsColor = it }
        // This removes every scroll listener on the RecyclerView, including ones added elsewhere.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateScrollProgress(recyclerView)
            }
        })

        // Rebuild the bars after a short delay
        this.postDelayed({
            // The bars match the adapter's item count at this moment. Nothing here rebuilds them
            // when that count changes later.
            rebuildFromRecycler(recyclerView)
        }, 100)
    }

    companion object
}
