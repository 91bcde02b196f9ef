package app.ui.click

import android.os.SystemClock
import android.view.View

/**
 * Runs [action] on a click, and drops the clicks that come less than [interval] ms after the last
 * one it ran, so a double tap does not run it twice.
 */
fun View.setOnThrottledClickListener(interval: Long = 500L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            action(view)
        }
    }
}
