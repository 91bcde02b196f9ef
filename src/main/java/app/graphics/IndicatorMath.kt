/*
 * Converts dp values to pixels and works out the sizes and positions for drawing an indicator.
 * Each function is a stateless calculation.
 */
package app.graphics

import android.content.res.Resources
import ui.indicator.IndicatorOptions

object IndicatorMath {

    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 10dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (dpValue * metrics.density + 0.5f).toInt()
    }

    // Returns the normal slider width and the selected one, which is three times as wide.
    fun calculateSliderWidths(indicatorWidth: Int, indicatorWidthFactor: Float, sliderGap: Float, size: Int): Pair<Float, Float> {
        val sliderFactor = 3f
        val multiplierFactor = 1f
        val size2 = (size - 1).toFloat()
        // With width 100, factor 1, gap 4 and size 5: (100 - 16) / (4 + 3) = 12, and the selected
        // slider is 36, so 4·12 + 36 + 16 = 100.
        val sliderWidth = (indicatorWidth * indicatorWidthFactor - sliderGap * size2) / (multiplierFactor * size2 + sliderFactor)
        return Pair(sliderWidth, sliderWidth * sliderFactor)
    }

    fun getIndicatorOffset(indicatorOptions: IndicatorOptions, maxDiameter: Float, index: Int): Float {
        // Index 0 sits one radius in, and each further index adds one indicator width plus
        // spacing.
        return getRadius(maxDiameter) + (indicatorOptions.indicatorWidth + indicatorOptions.spacing) * index
    }

    fun getRadius(maxDiameter: Float): Float {
        return maxDiameter / 2
    }

}
