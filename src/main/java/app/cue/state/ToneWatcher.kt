/*
 * Turns detected tones into MQTT watcher messages. updateConfig sets the flags from CUEData. Each
 * later onTone call builds a payload from the tone's trigger and the current API key, serializes
 * it to JSON and publishes it on the "watcher" topic. Until updateConfig runs, both flags are
 * false, so nothing is sent.
 */
package app.cue.state

import android.content.Context
import com.selrodor.live.model.CUEData
import com.selrodor.live.model.CUETone
import com.selrodor.live.model.CUEToneWatcherPayload
import com.google.gson.Gson

class ToneWatcher(context: Context) {
    private val appContext = context.applicationContext
    private val publisher = MqttRepository(context)
    private val watcherTopic = "watcher"
    private var mqttEnabled = false
    private var dryRunEnabled = false
    private val gson = Gson()

    fun updateConfig(cueData: CUEData) {
        // Dry-run mode also sets mqttEnabled, but onTone still returns early in that case.
        mqttEnabled = cueData.usesMqtt || cueData.usesMqttDryRun
        dryRunEnabled = cueData.usesMqttDryRun
    }

    fun onTone(tone: CUETone) {
        // Publishes only when MQTT is enabled and not in dry-run mode
        if (!mqttEnabled || dryRunEnabled) return

        val trigger = tone.trigger
        // Read on every call, so the next tone picks up a key changed through ApiKeyStore.
        val apiKey = ApiKeyStore.getApiKey()

        val watcherRequest = CUEToneWatcherPayload(trigger, apiKey)
        val requestJson = gson.toJson(watcherRequest)
        publisher.publish(watcherTopic, requestJson)
    }
}
