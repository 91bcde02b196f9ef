package ui.indicator

import android.graphics.Bitmap

/**
 * Settings and paging state read by the indicator drawers; sizes are in pixels, colours are ARGB.
 */
class IndicatorOptions {
    var count: Int = 0
    var gap: Float = 0f
    var radius: Float = 0f
    var itemSize: Float = 0f
    var indicatorWidth: Float = 0f
    var scaleValue: Float = 0f
    var selectedColor: Int = 0
    var unselectedColor: Int = 0
    var icon: Bitmap? = null
    var selectedIcon: Bitmap? = null
    var iconSize: Int = 0
    var activeIconSize: Int = 0
    var renderMode: Int = 0
    var viewHeight: Int = 0
    var activeOffset: Int = 0
    var spacing: Int = 0
    var itemWidth: Int = 0
    var currentPosition: Int = 0
    var selectedIndex: Int = 0
}
