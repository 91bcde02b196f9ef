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
}

fun dpToPx(dp: Int, context: Context): Int = DisplayUtils.dpToPx(dp, context)

@JvmName("intDpToPx")
fun Int.dpToPx(context: Context): Int = DisplayUtils.dpToPx(this, context)
