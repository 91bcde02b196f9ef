/*
 * Stores restore state in the private "restore-trigger" preferences. Each trigger gets a cooldown
 * timestamp under a "cooldown-<trigger>" key, and one trigger source is kept as JSON under
 * "trigger".
 */
package app.cue.state

import android.content.Context
import com.google.gson.Gson

class RestoreTriggerStore(context: Context) {
    private val preferences = context.getSharedPreferences("restore-trigger", Context.MODE_PRIVATE)

    fun setLastTriggered(trigger: String, timestamp: Long) {
        preferences.edit().putLong("cooldown-$trigger", timestamp).apply()
    }

    fun getLastTriggered(trigger: String): Long {
        // Returns 0 when this trigger has never been recorded.
        return preferences.getLong("cooldown-$trigger", 0L)
    }

    /**
     * Removes only the saved source; cooldown timestamps are kept.
     */
    fun clear() {
        preferences.edit().remove("trigger").apply()
    }

    fun save(source: CUETriggerSource) {
        preferences.edit().putString("trigger", gson.toJson(source)).apply()
    }

    fun load(): CUETriggerSource? {
        // Returns null when nothing is saved; otherwise Gson parses the stored JSON back into the
        // source.
        return preferences.getString("trigger", null)?.let { gson.fromJson(it, CUETriggerSource::class.java) }
    }

    data class CUETriggerSource(
        val mode: Int,
        val tone: String,
        val detectionLatency: Long,
        val timestamp: Long
    )

    private val gson = Gson()
}
