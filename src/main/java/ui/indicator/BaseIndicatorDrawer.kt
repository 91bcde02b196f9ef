package ui.indicator

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.Paint

/**
 * Base of the indicator drawers: holds the options, one anti-aliased paint whose colour each
 * drawer sets per item, and the evaluator that blends the two colours while sliding.
 */
abstract class BaseIndicatorDrawer(val options: IndicatorOptions) {
    protected val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val argbEvaluator: ArgbEvaluator? = ArgbEvaluator()

    // Width of an unselected item.
    protected fun scaledItemSize(): Float = options.itemSize

    abstract fun draw(canvas: Canvas)
}
