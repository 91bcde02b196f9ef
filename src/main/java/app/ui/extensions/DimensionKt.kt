/*
 * Converts dp to pixels as dp times densityDpi over 160; for example, 10 dp at 480 dpi gives 30.0
 * px.
 */
package app.ui.extensions

import android.content.Context
import android.util.DisplayMetrics

fun Int.dpToPx(context: Context) =
    context.toPixels(this)

private fun Context.toPixels(dp: Int) =
    dp.toFloat() * (resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
