package util

import android.os.SystemClock
import android.view.View

/**
 * Click listeners that drop repeated taps.
 */
object ClickUtils {

    /**
     * [action] gets the clicked view; a click within [intervalMs] of the last one that ran is
     * dropped.
     */
    fun setOnDebouncedClickListener(view: View, intervalMs: Long = 500L, action: (Any) -> Unit) {
        var lastClick = -intervalMs
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= intervalMs) {
                lastClick = now
                action(it)
            }
        }
    }
}
