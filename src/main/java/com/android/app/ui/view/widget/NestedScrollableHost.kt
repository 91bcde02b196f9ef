/*
 * Wraps a single scrollable child inside a ViewPager2, so the pager does not take drags that the
 * child can still follow. On each touch event it finds the nearest ViewPager2 ancestor. If the
 * child can scroll along the pager's axis, it asks the parent chain not to intercept on
 * ACTION_DOWN. On ACTION_MOVE it uses the drag direction to decide whether to keep that request or
 * release it. The view never intercepts events itself, and startX and startY carry the down
 * position over to the later move events.
 */
package com.android.app.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var startX = 0f
    private var startY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private fun canScrollInDirection(orientation: Int, delta: Float): Boolean {
        // Negating the sign turns finger movement into a scroll direction. For example, a delta of
        // +30 gives direction -1, which asks whether the child can scroll back toward its start.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 are ViewPager2's horizontal and vertical orientation values. With no child,
            // the answer is false.
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    // Keeps the parent ViewPager2 from stealing gestures the child can still scroll with.
    private fun handleInterceptTouch(e: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return
        val orientation = parentViewPager.orientation

        // If the child cannot scroll either way, the pager is left to handle every gesture.
        if (!canScrollInDirection(orientation, -1f) && !canScrollInDirection(orientation, 1f)) {
            return
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            startX = e.x
            startY = e.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - startX
            val dy = e.y - startY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // Movement along the pager's own axis counts half.
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // Example on a horizontal pager: dx 40 and dy 30 give a scaledDx of 20 and a
                // scaledDy of 30. That counts as a cross-axis drag, so the parent may intercept
                // it.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // For a drag along the pager's axis, the child keeps the drag only if it can
                    // still scroll in that direction.
                    if (canScrollInDirection(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    private fun getChild(): View? {
        return if (childCount > 0) getChildAt(0) else null
    }

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouch(e)
        return super.onInterceptTouchEvent(e)
    }
}
