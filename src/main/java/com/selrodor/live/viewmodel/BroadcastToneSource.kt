/*
 * Turns tones from a ToneListenerBase into trigger callbacks. start registers the listener with
 * the application context and stop unregisters it. Each detected tone is logged as an analytics
 * event, then passed on with mode 0 and latency 0.
 */
package com.selrodor.live.viewmodel

import android.content.Context

import detection.ToneListenerBase

import analytics.Analytics2
import analytics.AnalyticsEvent

internal class BroadcastToneSource(context: Context, callback: CueToneLiveData.TriggerCallback) : ToneSource(callback)  {

    private val appContext: Context = context.applicationContext
    private val listener = object : ToneListenerBase() {
        override fun onToneDetected(tone: String) {
            val time = System.currentTimeMillis()
            Analytics2.logEvent(appContext, AnalyticsEvent.Builder("event_bleTrigger")
                .putParam("timestampTrigger", "$time-$tone")
                .build())

            // The qualified this passes the enclosing source, not the anonymous listener.
            callback.onTriggerHeard(0, tone, 0, this@BroadcastToneSource)
        }
    }

    override fun start() {
        listener.register(appContext)
    }

    override fun stop() {
        listener.unregister(appContext)
    }

    override fun getSourceName(): String {
        return "CUEBroadcastToneSource"
    }
}
