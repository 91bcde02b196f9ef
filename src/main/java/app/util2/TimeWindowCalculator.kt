package app.util2

import com.instacart.library.truetime.TrueTime

/**
 * Times of the live event: the network time once it is synced, and job windows.
 */
object TimeWindowCalculator {

    /**
     * The window, in seconds from now, between two instants given as epoch milliseconds. A start in
     * the past opens the window now; the window stays at least one second long.
     */
    @JvmStatic
    fun calculateWindow(start: String, end: String): Pair<Int, Int> {
        val now = System.currentTimeMillis()
        val from = ((start.toLong() - now) / 1000).coerceAtLeast(0).toInt()
        val to = ((end.toLong() - now) / 1000).toInt().coerceAtLeast(from + 1)
        return Pair(from, to)
    }

    /**
     * Epoch milliseconds of the network time, or of the device clock until the first NTP sync.
     */
    fun getTrueTime(): Long {
        return try {
            TrueTime.now().time
        } catch (e: IllegalStateException) {
            System.currentTimeMillis()
        }
    }
}
