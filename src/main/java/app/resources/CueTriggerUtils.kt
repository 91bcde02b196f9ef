/*
 * Matches tone detections against the trigger symbols of a triggerable's service and derives
 * timing from them. getTriggerOffset supplies the offset that isToneExpired adds to the time
 * elapsed since detection. findTrigger, hasAnyTrigger and matchesTone each scan service.triggers
 * linearly and treat a null list as no match. The remaining helpers read the device ANDROID_ID and
 * compare an API key from ApiKeyStore with a fixed value.
 */
package app.resources

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import app.cue.state.ApiKeyStore
import com.selrodor.live.model.CUETone
import com.selrodor.live.model.CUETrigger
import com.selrodor.live.model.CUETriggerable

/**
 * Misc. helper functions.
 */
object CueTriggerUtils {

    private val expectedApiKey = "YOUR_API_KEY"

    @JvmStatic
    fun getTriggerOffset(triggerable: CUETriggerable, toneId: String?, extraTimeOffset: Long): Long {
        // The first trigger whose symbol equals toneId wins: extra 120 with timeOffset 500 gives
        // 620. A null toneId or no match returns 0 and drops extraTimeOffset too.
        if (toneId != null) {
            triggerable.service.triggers?.let { triggers ->
                for (trigger in triggers) {
                    if (trigger.symbol == toneId) {
                        return extraTimeOffset + trigger.timeOffset
                    }
                }
            }
        }
        return 0
    }

    @JvmStatic
    fun findTrigger(triggerable: CUETriggerable, toneId: String): CUETrigger? {
        triggerable.service.triggers?.let { triggers ->
            for (trigger in triggers) {
                if (trigger.symbol == toneId) {
                    return trigger
                }
            }
        }
        return null
    }

    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    @JvmStatic
    fun hasAnyTrigger(triggerable: CUETriggerable, triggers: List<String>?): Boolean {
        // A null or empty list of tone ids, or a service without triggers, returns false.
        if (triggers != null && !triggers.isEmpty()) {
            val serviceTriggers = triggerable.service.triggers ?: return false

            for (trigger in serviceTriggers) {
                for (toneId in triggers) {
                    if ((trigger.symbol == toneId)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    fun isValidApiKey(apiKey: String): Boolean {
        return expectedApiKey == apiKey
    }

    /**
     * The filter holds while the store has no client key of its own but the placeholder.
     */
    @JvmStatic
    fun isTriggerFilterEnabled(keyStore: ApiKeyStore): Boolean {
        return isValidApiKey(keyStore.getApiKey())
    }

    fun hasValidLength(triggerable: CUETriggerable): Boolean {
        val length = triggerable.length
        // Rejects zero, negative and Long.MAX_VALUE lengths.
        return length > 0 && length != Long.MAX_VALUE
    }

    fun matchesTone(triggerable: CUETriggerable, tone: CUETone): Boolean {
        val symbol = tone.trigger
        val service = triggerable.service
        // Tones without a trigger symbol match by comparing the service id to the tone id instead.
        if (TextUtils.isEmpty(symbol)) {
            return service.id == tone.id
        }
        val serviceTriggers = service.triggers ?: return false
        for (trigger in serviceTriggers) {
            if (trigger.symbol == symbol) {
                return true
            }
        }
        return false
    }

    fun isToneExpired(triggerable: CUETriggerable, cueTone: CUETone): Boolean {
        val totalLength = triggerable.length
        // Elapsed milliseconds since the tone was detected.
        val timeDiff = System.currentTimeMillis() - cueTone.timestamp

        val triggerOffset = getTriggerOffset(triggerable, cueTone.trigger, cueTone.detectionLatency)
        // Example: length 10000, detected 9000 ago, offset 1500 gives 10500 > 10000, so expired;
        // an unmatched trigger adds 0.
        return (timeDiff + triggerOffset) > totalLength
    }
}
