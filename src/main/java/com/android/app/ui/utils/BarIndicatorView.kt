/*
 * Horizontal row of rounded bars that tracks a RecyclerView's horizontal scroll position.
 * `attachToRecyclerView` registers a scroll listener and schedules `rebuildBars`, which creates
 * one bar per adapter item and styles them. Every scroll then recomputes each bar's alpha, width
 * and color from its distance to the fractional scroll position. Bar size, spacing, color and
 * alphas come from XML attributes, with dp defaults.
 */
package com.android.app.ui.utils

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DisplayUtils
import app.adapters.dpToPx
import com.volleyballworld.android.app.R
import kotlin.math.abs
import kotlin.math.min

class BarIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val defaultBarWidth = 25.dpToPx(context).toFloat()
    private val defaultBarHeight = 80.dpToPx(context).toFloat()
    private val defaultBarSpacing = 10.dpToPx(context).toFloat()

    var barsColor = Color.BLACK

    private var unselectedAlpha = 0.4f
    private var selectedAlpha = 1.0f

    private var barWidth = defaultBarWidth
    private var barHeight = defaultBarHeight
    private var barSpacing = defaultBarSpacing

    private val argbEvaluator = ArgbEvaluator()

    init {
        orientation = HORIZONTAL

        attrs?.let {
            // Attributes are read by index 0–5 of the styleable: unselected alpha, selected alpha,
            // color, width, height, spacing.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.BarIndicatorView)
            barsColor = typedArray.getColor(2, Color.BLACK)
            unselectedAlpha = typedArray.getFloat(0, 0.4f)
            selectedAlpha = typedArray.getFloat(1, 1.0f)
            barWidth = typedArray.getDimension(3, defaultBarWidth)
            barHeight = typedArray.getDimension(4, defaultBarHeight)
            barSpacing = typedArray.getDimension(5, defaultBarSpacing)
            typedArray.recycle()
        }

        // In the layout preview, five bars are shown with the first one selected, since scroll
        // offset 0 gives position 0.
        if (isInEditMode) {
            createBars(5)
            updateBarAppearance(5, 0, 1000, 0)
        }
    }

    private fun createBars(count: Int) {
        removeAllViews()
        for (i in 0 until count) {
            val barView = View(context).apply {
                GradientDrawable()
                background = GradientDrawable().apply {
                    setColor(barsColor)
                    cornerRadius = 8f
                }
            }

            // Each bar after the first gets a left margin of `barSpacing`, so n bars have n−1
            // gaps.
            val lp = LayoutParams(barWidth.toInt(), LayoutParams.MATCH_PARENT).apply {
                setMargins(if (i == 0) 0 else barSpacing.toInt(), 0, 0, 0)
            }
            addView(barView, lp)
        }
    }

    private fun updateBarAppearance(itemCount: Int, scrollOffset: Int, scrollRange: Int, scrollExtent: Int) {
        val scrollable = scrollRange - scrollExtent
        // The offset is scaled to 0..1. Example: with 5 items, offset 500, range 1500 and extent
        // 500, scrollable is 1000 and normalizedOffset is 0.5. With step 0.25, scrollPosition is
        // 2, so the third bar is selected.
        val normalizedOffset = if (scrollable > 0) scrollOffset.toFloat() / scrollable else 0f
        val step = 1f / (itemCount - 1)
        // Fractional index of the item currently scrolled to
        val scrollPosition = normalizedOffset / step
        val screenWidth = DisplayUtils.getScreenWidth(context)
        val paddingSum = 64.dpToPx(context) * 2
        val totalSpacing = barSpacing * itemCount
        val availableSpace = screenWidth - paddingSum - totalSpacing
        // Caps the width of each bar: screen width minus 64 dp padding on each side and one
        // spacing per item, split into itemCount+1 parts. The selected width may grow to twice
        // that, but no more than `barHeight`.
        val barSpaceBetween = availableSpace / (itemCount + 1)

        val clampedBarWidth = min(barWidth, barSpaceBetween)
        val targetWidthMax = min(barHeight, 2 * barSpaceBetween)

        for (i in 0 until itemCount) {
            val bar = getChildAt(i) ?: continue
            // The distance is capped at 1, so only the one or two bars nearest the position are
            // highlighted. At position 2.5, bars 2 and 3 each get invDistance 0.5, alpha 0.7 (with
            // defaults) and a width halfway to the maximum.
            val distance = min(abs(scrollPosition - i), 1f)
            val invDistance = 1f - distance
            val alpha = unselectedAlpha + (selectedAlpha - unselectedAlpha) * invDistance
            val width = clampedBarWidth + (targetWidthMax - clampedBarWidth) * invDistance
            // The color fades from black at distance 1 to `barsColor` at distance 0.
            val color = argbEvaluator.evaluate(invDistance, Color.BLACK, barsColor) as Int
            (bar.background as GradientDrawable).setColor(color)
            bar.alpha = alpha
            // Reassigning the layout params makes the new width take effect.
            bar.layoutParams?.apply {
                this.width = width.toInt()
            }?.also { bar.layoutParams = it }
        }
    }

    private fun updateBarsFromScroll(recyclerView: RecyclerView) {
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        val scrollOffset = recyclerView.computeHorizontalScrollOffset()
        val scrollRange = recyclerView.computeHorizontalScrollRange()
        val scrollExtent = recyclerView.computeHorizontalScrollExtent()
        updateBarAppearance(itemCount, scrollOffset, scrollRange, scrollExtent)
    }

    /**
     * The bar count is fixed here. A later change in adapter item count is not picked up until
     * `attachToRecyclerView` runs again.
     */
    private fun rebuildBars(recyclerView: RecyclerView) {
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        createBars(itemCount)
        updateBarsFromScroll(recyclerView)
    }


    fun attachToRecyclerView(recyclerView: RecyclerView, customColor: Int?) {
        customColor?.let { barsColor = it }
        // This removes every scroll listener on the RecyclerView, including ones added by other
        // code, so repeated attaches don't stack listeners.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                updateBarsFromScroll(rv)
            }
        })

        // Bars are built only after 100 ms. Scroll events before then find no children and skip
        // every bar.
        postDelayed({
            rebuildBars(recyclerView)
        }, 100)
    }

    companion object
}
