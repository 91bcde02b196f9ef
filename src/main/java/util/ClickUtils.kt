package util

import android.os.SystemClock
import android.view.View

object ClickUtils {

    /**
     * Calls action with the clicked view, but drops any click that comes within debounceMillis of
     * the last one that was let through.
     */
    @JvmStatic
    fun setOnDebouncedClickListener(view: View, debounceMillis: Long = 500L, action: (Any) -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= debounceMillis) {
                lastClick = now
                action(it)
            }
        }
    }
}
