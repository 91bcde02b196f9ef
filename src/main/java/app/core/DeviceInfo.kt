/*
 * Captures device traits once, at construction, from resources, display metrics and the default
 * locale.
 */
package app.core

import android.content.Context
import app.adapters.DisplayUtils
import com.volleyballworld.android.app.R
import java.util.Locale

class DeviceInfo(context: Context) {

    val isTablet: Boolean = context.resources.getBoolean(R.bool.is_tablet)
    val isRtl: Boolean = context.resources.getBoolean(R.bool.is_rtl)
    val screenWidth: Int = DisplayUtils.getScreenWidth(context)
    val screenHeight: Int = DisplayUtils.getScreenHeight(context)
    val language: String = Locale.getDefault().language
    /**
     * The column count comes from the screen width, which is measured again here.
     */
    val gridColumns: Int = DisplayUtils.getColumnCount(DisplayUtils.getScreenWidth(context), context)
    val deviceType: String = if (isTablet) "tablet" else "smartphone"
    val densityBucket: String = computeDensityBucket(context)

    private fun computeDensityBucket(context: Context): String {
        val density = context.resources.displayMetrics.density
        // A density of 3.0 or more gives "3x", 1.5 up to below 3.0 gives "2x" (so 2.0 yields
        // "2x"), and anything lower gives "1x".
        return when {
            density >= 3.0 -> "3x"
            density >= 1.5 -> "2x"
            else -> "1x"
        }
    }

    companion object
}
