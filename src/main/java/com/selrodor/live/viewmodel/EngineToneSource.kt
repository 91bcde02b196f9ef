/*
 * Receives triggers from the CUEEngine singleton by setting itself as its receiver callback on
 * start and clearing it on stop. Each JSON payload is parsed into a CUETrigger, logged as an
 * analytics event unless its mode is 2, and forwarded with its mode, raw indices and latency.
 */
package com.selrodor.live.viewmodel

import android.content.Context

import com.selrodor.engine.CUEEngine
import com.selrodor.engine.CUEReceiverCallbackInterface
import com.selrodor.engine.CUETrigger

import analytics.Analytics2
import analytics.AnalyticsEvent

internal class EngineToneSource(mContext: Context, callback: CueToneLiveData.TriggerCallback) : ToneSource(callback), CUEReceiverCallbackInterface {

    private val context: Context

    init {
        context = mContext.applicationContext
    }

    override fun start() {
        CUEEngine.getInstance().setReceiverCallback(this)
    }

    override fun stop() {
        CUEEngine.getInstance().setReceiverCallback(null)
    }

    override fun run(symbolsJson: String) {
        val trigger = CUETrigger.parse(symbolsJson)
        val mode = trigger.mode
        val tone = trigger.rawIndices
        val latency = trigger.latency.toLong()
        // Mode 2 triggers are still forwarded below, only not logged.
        if (mode != 2) {
            val time = System.currentTimeMillis()
            Analytics2.logEvent(context, AnalyticsEvent.Builder("event_triggerHeard")
                .putParam("timestampTrigger", "$time-$tone")
                .build())
        }

        val callback = callback
        callback.onTriggerHeard(mode, tone, latency, this)
    }

    override fun getSourceName(): String {
        return "CUEEngineToneSource"
    }
}
