package app.adapters

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts between dp and px with the display density of the given context, rounding to whole
 * pixels; for example 16 dp at density 2 is 32 px.
 */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun pxToDp(px: Int, context: Context): Int = (px / context.resources.displayMetrics.density).roundToInt()

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Grid columns for a screen width in px: one for each full 320 dp, at least one.
     */
    fun getColumnCount(screenWidthPx: Int, context: Context): Int = maxOf(1, pxToDp(screenWidthPx, context) / 320)
}

fun dpToPx(dp: Int, context: Context): Int = DisplayUtils.dpToPx(dp, context)

@JvmName("intDpToPx")
fun Int.dpToPx(context: Context): Int = DisplayUtils.dpToPx(this, context)
