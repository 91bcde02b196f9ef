/*
 * Receives trigger messages over MQTT and forwards each to the callback at the time the payload
 * asks for. onCueData turns the subscription on or off from the config flags. start subscribes to
 * a topic built from the API key, and stop unsubscribes and drops pending delayed triggers. Each
 * message is parsed from JSON with Gson and logged to analytics, and, unless in dry run, delivered
 * at once or scheduled on a Handler.
 */
package com.selrodor.live.viewmodel

import analytics.Analytics2
import analytics.AnalyticsEvent
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.selrodor.live.model.CUEData
import com.selrodor.live.model.CueMqttPayload
import com.google.gson.Gson
import app.cue.state.ApiKeyStore
import app.cue.state.MqttRepository
import app.util2.TimeWindowCalculator

internal class MqttToneSource(
    context: Context,
    callback: CueToneLiveData.TriggerCallback,
) : ToneSource(callback), MqttRepository.MessageListener {
    private val appContext = context.applicationContext
    /**
     * The API key is read once, when this source is built.
     */
    private val topicPrefix = "live/" + ApiKeyStore.getApiKey()
    private val gson = Gson()
    private var mqttEnabled = false
    private var dryRun = false
    private var started = false

    private val mqttClient = MqttRepository(context)
    private val handler = Handler()

    override fun onCueData(cueData: CUEData) {
        super.onCueData(cueData)
        // Dry run alone also enables the subscription, so messages are received and logged but
        // never forwarded.
        mqttEnabled = cueData.usesMqtt || cueData.usesMqttDryRun
        dryRun = cueData.usesMqttDryRun
        if (DEBUG) {
            Log.i("CUEMqttToneSource", "MQTT is enabled=$mqttEnabled isStarted=$started")
        }

        // This keeps the subscription in step with the flags on each CUEData, whether or not start
        // was called by the owner.
        if (mqttEnabled && !started) {
            start()
        } else if (!mqttEnabled && started) {
            stop()
        }
    }

    override fun start() {
        // Calling start before config enables MQTT leaves started false, so a later onCueData can
        // still subscribe.
        if (!mqttEnabled) {
            return
        }
        started = true
        mqttClient.subscribe(topicPrefix, this)
    }

    override fun stop() {
        mqttClient.unsubscribe(topicPrefix, this)
        // Removing every pending delayed trigger means none fires after stop.
        handler.removeCallbacksAndMessages(null)
        started = false
    }

    override fun getSourceName(): String {
        return "CUEMqttToneSource"
    }

    override fun onMessageReceived(
        topic: String,
        payload: String,
    ) {
        if (DEBUG) {
            Log.d("CUEMqttToneSource", "payload topic=$topic data=$payload")
        }
        if (TextUtils.isEmpty(payload)) {
            return
        }

        val payload = gson.fromJson(payload, CueMqttPayload::class.java)
        Analytics2.logEvent(
            appContext,
            AnalyticsEvent.Builder("event_mqtt_triggerHeard")
                .putParam("timestampTrigger", "${System.currentTimeMillis()}-${payload.trigger}")
                .build(),
        )
        if (DEBUG) {
            Log.i("CUEMqttToneSource", "isDryRun=${dryRun}")
        }
        if (dryRun) {
            return
        }

        val truetime = TimeWindowCalculator.getTrueTime()
        val now = System.currentTimeMillis()
        if (DEBUG) {
            Log.d("CUEMqttToneSource", "now system=$now truetime=$truetime diff=${now - truetime}")
        }

        if (DEBUG) {
            Log.d("CUEMqttToneSource", "timestamp=${payload.timestamp} delay=${payload.delay}")
            Log.d("CUEMqttToneSource", "timestamp - now = ${payload.timestamp - truetime}")
        }

        // With timestamp 10000, truetime 9500 and delay 200, the timeout is 700, so the trigger is
        // posted after 700 ms with latency 0. With timestamp 9000 it is -300, so the trigger fires
        // now with latency 300.
        val timeout: Long = (payload.timestamp - truetime) + payload.delay
        if (DEBUG) {
            Log.d("CUEMqttToneSource", "trigger timeout=$timeout")
        }
        if (timeout > 0) {
            handler.postDelayed({ callback.onTriggerHeard(0, payload.trigger, 0, this) }, timeout)
        } else {
            callback.onTriggerHeard(0, payload.trigger, -(timeout), this@MqttToneSource)
        }
    }

    companion object {
        private const val DEBUG: Boolean = false
    }
}
