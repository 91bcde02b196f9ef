/*
 * Draws one rounded dot for each item of the attached ViewPager2's adapter, side by side. The
 * current item's dot takes the checked colour, and the other dots take the normal colour scaled by
 * the inactive alpha. Each page selection measures and draws the row again.
 */
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Stand-in for the zhpan page indicator view (no registry serves it): a row of dots, one a page of
 * the ViewPager2 it is set up with, the current page's dot in the checked colour. Sizes are pixels.
 */
class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var normalColor = 0xFF888888.toInt()
    private var checkedColor = 0xFFFFFFFF.toInt()
    private var inactiveAlpha = 1f
    private var dotHeight = 8f
    private var dotSpacing = 8
    private var dotRadius = 4
    private var pager: ViewPager2? = null

    fun setColors(normal: Int, checked: Int) = apply { normalColor = normal; checkedColor = checked; invalidate() }

    fun setInactiveAlpha(alpha: Float) = apply { inactiveAlpha = alpha; invalidate() }

    fun setDotHeight(height: Float) = apply { dotHeight = height; requestLayout() }

    fun setDotSpacing(spacing: Int) = apply { dotSpacing = spacing; requestLayout() }

    fun setDotRadius(radius: Int) = apply { dotRadius = radius; requestLayout() }

    fun setupWithViewPager(viewPager: ViewPager2) {
        pager = viewPager
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                requestLayout()
                invalidate()
            }
        })
        requestLayout()
    }

    private val count get() = pager?.adapter?.itemCount ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = count * 2 * dotRadius + maxOf(count - 1, 0) * dotSpacing
        val height = maxOf(dotHeight, 2f * dotRadius).toInt()
        setMeasuredDimension(resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val current = pager?.currentItem ?: 0
        val top = paddingTop + (height - paddingTop - paddingBottom - dotHeight) / 2
        for (i in 0 until count) {
            val left = paddingLeft + i * (2f * dotRadius + dotSpacing)
            paint.color = if (i == current) checkedColor else normalColor
            if (i != current) paint.alpha = (paint.alpha * inactiveAlpha).toInt()
            canvas.drawRoundRect(left, top, left + 2 * dotRadius, top + dotHeight, dotRadius.toFloat(), dotRadius.toFloat(), paint)
        }
    }
}
