/*
 * Draws a row of page indicator bars as rounded rectangles from the geometry in options, plus an
 * icon bitmap. Unselected slots are itemSize wide and the active slot is indicatorWidth wide. As
 * scaleValue goes from 0 to 1, the bar at currentPosition shrinks toward itemSize while the next
 * bar grows, with colours blended through argbEvaluator. draw() visits each index once, drawing
 * the icon only at selectedIndex and then the bar. Each bar is written into the shared
 * indicatorRect and indicatorPaint colour just before drawRoundRect reads them.
 */
package ui.indicator

import android.animation.ArgbEvaluator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF

class ColorIndicatorDrawer(indicatorOptions: IndicatorOptions) : BaseIndicatorDrawer(indicatorOptions){
    /**
     * One rectangle is reused for every bar. Each branch overwrites it with set() before drawing.
     */
    private val indicatorRect = RectF()

    /**
     * 绘制图片
     */
    private fun drawIcon(canvas: Canvas, left: Int, top: Int, icon: Bitmap?) {
        // A missing bitmap draws nothing. Otherwise the icon is drawn at its own size with a null
        // Paint.
        if (icon == null) {
            return
        }
        canvas.drawBitmap(icon, left.toFloat(), top.toFloat(), null)
    }

    /**
     * 绘制正在选中的图片
     */
    private fun drawActiveIcon(canvas: Canvas, index: Int) {
        val currentPosition: Int = options.currentPosition

        var icon: Bitmap? = options.icon
        val selectedIcon: Bitmap? = options.selectedIcon

        val iconSize: Int = options.iconSize
        val activeIconSize: Int = options.activeIconSize

        val activeOffset: Int = options.activeOffset
        val spacing: Int = options.spacing
        val itemWidth: Int = options.itemWidth
        val viewHeight: Int = options.viewHeight
        val scale: Float = options.scaleValue
        val itemSize: Float = options.itemSize
        val indicatorWidth: Float = options.indicatorWidth
        val left: Int
        val top: Int
        // The icon is centred vertically: viewHeight 40 and iconSize 16 give top 12. Earlier slots
        // step by itemWidth + spacing, so itemWidth 20, spacing 10 and index 2 give left 60.
        if (index < currentPosition) {

            // 所有已选之前的都有图片
            left = index * (itemWidth + spacing)
            top = viewHeight / 2 - iconSize / 2
        } else if (currentPosition == index) {

            // 此处 left 为 该 item 的左边
            left = index * (itemWidth + spacing) + ((indicatorWidth - itemSize) / 2 * (1 - scale)).toInt()
            // The current slot is centred with activeIconSize. Its left edge is shifted by
            // (indicatorWidth - itemSize) / 2 * (1 - scale), so 30, 10 and 0.5 give 5.
            top = viewHeight / 2 - activeIconSize / 2
            // 切换图片为选中的图片
            icon = selectedIcon

        } else {
            // 之后的都不是
            // 此处指明 left 为该 item 的left
            val base = (spacing * index + activeOffset + itemWidth * (index - 1))
            // Later slots drop one itemWidth and add activeOffset in its place: spacing 10,
            // activeOffset 40, itemWidth 20 and index 3 give 110.
            left = base
            top = viewHeight / 2 - iconSize / 2
        }

        drawIcon(canvas, left, top, icon)
    }


    /**
     * 绘制 圆角矩形的指示符
     * @param radiusX Float
     * @param radiusY Float
     */
    private fun drawRoundRect(canvas: Canvas, radiusX: Float, radiusY: Float) {
        canvas.drawRoundRect(indicatorRect, radiusX, radiusY, indicatorPaint)
    }


    /**
     * 绘制 指定位置的指示符
     * @param canvas Canvas
     * @param index Int
     * @param selectPosition Int
     */
    private fun drawIndicator(canvas: Canvas, index: Int, selectPosition: Int) {

        // Every bar spans y from 10 to 10 + radius, so its height equals its corner radius. The
        // branch is chosen by comparing index with options.currentPosition.
        val selectedColor = options.selectedColor
        val gap = options.gap.toFloat()

        val radius = options.radius.toFloat()

        val currentPosition = options.currentPosition
        val itemSize = options.itemSize
        val indicatorWidth: Float = options.indicatorWidth
        val scale = options.scaleValue

        // Earlier slots start at index * (itemSize + gap): itemSize 10, gap 5 and index 2 give 30.
        // On the last page they shift right by (indicatorWidth - itemSize) * scale.
        if (index < currentPosition) {
            // 当前页面小于滑块所处位置
            // 小于滑块所在的位置，全部都是没有选中的颜色
            if (index != selectPosition) {
                indicatorPaint.color = options.unselectedColor

                val x: Float =
                    if (currentPosition == options.count-1) {

                        // 逐个按照滑动的伸缩程度
                        index * itemSize + index * gap + (indicatorWidth - itemSize) * scale
                    } else {
                        index * itemSize+ (index * gap)
                    }


                indicatorRect.set(x, 10f, x + itemSize, 10+ radius)
                drawRoundRect(canvas, radius, radius)
            }

        } else if (currentPosition == index) {

            indicatorPaint.color = selectedColor

            if (index != selectPosition) {
                if (currentPosition == options.count - 1) {
                    indicatorPaint.color = argbEvaluator?.evaluate(scale, selectedColor, options.unselectedColor) as Int

                    // The right edge is fixed at (count - 1) * (gap + itemSize) + indicatorWidth,
                    // and width shrinks from indicatorWidth to itemSize as scale rises. With count
                    // 4, gap 5, itemSize 10, indicatorWidth 30 and scale 0.5, the edges are 55 and
                    // 75.
                    var left: Float = (options.count - 1) * (gap + itemSize) + indicatorWidth
                    indicatorRect.set(
                        left - indicatorWidth + (indicatorWidth  - itemSize) * scale,
                        10f,
                        left,
                        10+radius
                    )
                    drawRoundRect(canvas, radius, radius)
                } else {
                    // 绘制正在滑动到不是最后一页
                    if (scale < 1) {
                        // The left edge stays put while width shrinks from indicatorWidth to
                        // itemSize. At scale 1 this slot draws nothing here.
                        indicatorPaint.color = argbEvaluator?.evaluate(scale, selectedColor, options.unselectedColor) as Int

                        val left: Float = (index * itemSize + (index * gap)).toFloat()
                        indicatorRect.set(
                            left,
                            10f,
                            (left + itemSize + (indicatorWidth - itemSize) * (1 - scale)),
                            (10+radius)
                        )
                        drawRoundRect(canvas, radius, radius)
                    }
                }
            }

            // 是否为最后一页
            if (currentPosition == options.count - 1) {
                // 绘制向前一页滑动
                if (scale > 0) {

                    // 选中的逐渐到达左边
                    indicatorPaint.color =
                        argbEvaluator?.evaluate(1 - scale, selectedColor, options.unselectedColor) as Int
                    // On the last page, a bar grows at the far left from itemSize to
                    // indicatorWidth. Its colour, blended by 1 - scale, nears the selected colour.
                    var left = 0f
                    indicatorRect.set(
                        left,
                        10f,
                        left + itemSize + (indicatorWidth  - itemSize) * scale,
                        10+radius
                    )
                    drawRoundRect(canvas, radius, radius)
                }

            } else {

                if (scale > 0) {
                    indicatorPaint.color = argbEvaluator?.evaluate(1 - scale, selectedColor, options.unselectedColor) as Int
                    // The next slot grows with its right edge fixed: index 1, itemSize 10, gap 5
                    // and indicatorWidth 30 give 60. At scale 0.5, left2 is 40. At the selected
                    // index the edge is pulled left by the truncated centring offset.
                    val left: Float = if (index == selectPosition) {
                        index * itemSize + (index * gap) + itemSize + (indicatorWidth + (gap).toFloat()) - ((indicatorWidth - itemSize) / 2 * (1 - scale)).toInt()
                    } else {
                        index * itemSize + (index * gap) + itemSize + (indicatorWidth + (gap).toFloat())
                    }

                    val left2 = left - itemSize - (indicatorWidth - itemSize) * scale
                    indicatorRect.set(left2, 10f, left, 10+radius)
                    // 由选中到没选中，向前滑动，逐渐缩小
                    drawRoundRect(canvas, radius, radius)
                }

            }

        } else {

            // 紧随其后的条目在滑动中时不绘制
            if (currentPosition + 1 != index || scale == 0f) {

                // The slot right after currentPosition is skipped mid-swipe, because the branch
                // above draws its growing bar. At scale 0 it is drawn here instead.
                indicatorPaint.color = options.unselectedColor

                // Later slots use scaledItemSize() for both step and width, offset by
                // indicatorWidth - scaledItemSize().
                val left: Float = if (currentPosition == selectPosition) {
                    (index * scaledItemSize() + (index * gap)) + (indicatorWidth - scaledItemSize()) - ((indicatorWidth - itemSize) / 2 * (1 - scale)).toInt()
                } else {
                    (index * scaledItemSize() + (index * gap)) + (indicatorWidth - scaledItemSize())
                }
                indicatorRect.set(left, 10f, left + scaledItemSize(), (10 + radius))
                drawRoundRect(canvas, radius, radius)

            }
        }
    }


    /**
     * Nothing is drawn unless there are at least two pages, both icons exist and renderMode is 4.
     * At the selected index the icon is drawn before the bar.
     */
    override fun draw(canvas: Canvas) {
        val count: Int = options.count
        val icon = options.icon
        val selectedIcon = options.selectedIcon
        val currentPosition = options.selectedIndex

        if (count > 1 && selectedIcon != null && icon != null) {
            // 在页面显示样式 为 图片 ， 并且图片，选中后的图片必须存在
            // 根据选中的位置和当前需要绘制的条目进行绘制指示符
            if (options.renderMode == 4) {
                for (index in 0 until count) {
                    // 绘制当前的选中的
                    if (index == currentPosition) {
                        drawActiveIcon(canvas, index)
                    }

                    // 绘制指示器
                    drawIndicator(canvas, index, currentPosition)
                }
            }
        }
    }
}
