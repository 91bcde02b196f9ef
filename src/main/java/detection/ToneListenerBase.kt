/*
 * Delivers tone strings inside the app process through LocalBroadcastManager. notifyToneDetected
 * sends an intent with action ACTION_TONE_DETECTED and the tone in EXTRA_TONE. Each subclass
 * instance that has called register gets that tone in onToneDetected. Callers pair register with
 * unregister, since each instance owns one receiver object and registering it is what makes it
 * hear the broadcasts.
 */
package detection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Hears the triggers that a broadcast receiver (BLE) detected, sent in the app as local
 * broadcasts by [notifyToneDetected].
 */
abstract class ToneListenerBase {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An intent without the tone extra is dropped, so onToneDetected never sees a null
            // tone.
            val tone = intent.getStringExtra(EXTRA_TONE) ?: return
            onToneDetected(tone)
        }
    }

    abstract fun onToneDetected(tone: String)

    fun register(context: Context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(ACTION_TONE_DETECTED))
    }

    fun unregister(context: Context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    companion object {
        const val ACTION_TONE_DETECTED = "com.selrodor.live.detection.ACTION_TONE_DETECTED"
        const val EXTRA_TONE = "extra:tone"

        @JvmStatic
        fun notifyToneDetected(context: Context, tone: String) {
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent(ACTION_TONE_DETECTED).putExtra(EXTRA_TONE, tone))
        }
    }
}
