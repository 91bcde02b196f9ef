package messaging

import android.content.Context
import app.logging.Logger

/**
 * Registers the device's messaging token with the live-event module: it is kept in the module's
 * preferences and written to the log, where the event's staff read it.
 */
object TokenRegistrar {
    private const val PREF_TOKEN = "cue:messagingToken"

    @JvmStatic
    fun register(token: String, context: Context) {
        context.applicationContext.getSharedPreferences("cue_config", Context.MODE_PRIVATE)
            .edit().putString(PREF_TOKEN, token).apply()
        Logger.tag("CUEMessaging").info("Messaging token: $token")
    }
}
