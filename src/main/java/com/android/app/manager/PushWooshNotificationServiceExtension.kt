/*
 * Copies the `tracking` object from a Pushwoosh message's custom data into an analytics event,
 * after adding a `push_id` taken from the message's own JSON. The fields are injected through the
 * app's Dagger component at construction. `onMessageReceived` parses the custom data, reads `uid`
 * from the `md` string, and sends the event from a `GlobalScope` coroutine. Whatever happens, it
 * then returns the base class's result.
 */
package com.android.app.manager

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker2
import app.di.PushNotificationExtensionInjector
import com.android.app.ui.App
import com.pushwoosh.notification.NotificationServiceExtension
import com.pushwoosh.notification.PushMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

class PushWooshNotificationServiceExtension : NotificationServiceExtension() {

    @Inject
    lateinit var userAnalyticsManager: AnalyticsTracker2

    /**
     * Injection happens only if `App` has already built its component; otherwise
     * `userAnalyticsManager` stays unset.
     */
    init {
        val app = applicationContext as App
        val appComponent = app.getAppComponent()
        if (appComponent != null) {
            PushNotificationExtensionInjector.builder()
                .create(appComponent)
                .inject(this)
        }
    }

    override fun onMessageReceived(message: PushMessage?): Boolean {
        try {
            message?.customData?.let { customDataJson ->
                val jsonObject = JSONObject(customDataJson)
                // A custom data object without `tracking` sends nothing. Null custom data skips
                // the whole block.
                if (jsonObject.has("tracking")) {

                    val trackingObject = jsonObject.getJSONObject("tracking")
                    // `md` holds JSON as a string, so it is parsed a second time. A missing `md`
                    // or `uid` throws `JSONException`, which drops the event.
                    val mdValue = message.toJson().getString("md")
                    val mdObject = JSONObject(mdValue)
                    val uidValue = mdObject.get("uid").toString()

                    trackingObject.put("push_id", uidValue)

                    // The map is filled inside the coroutine, so it copies `trackingObject` after
                    // `push_id` was added. Exceptions thrown here are outside the surrounding try.
                    GlobalScope.launch {
                        val params = mutableMapOf<String, Any>().apply {
                            val keys = trackingObject.names()
                            keys?.let { keysArray ->
                                for (i in 0 until keysArray.length()) {
                                    val key = keysArray.get(i) as String
                                    this[key] = trackingObject.get(key)
                                }
                            }
                        }

                        userAnalyticsManager.sendEvent(AnalyticsEvent.PushNotificationTapped(params))
                    }
                }
            }
        } catch (e: JSONException) {
            // Custom data without the expected fields is left to the default handling.
        }
        // The message is always handed to the default handling, whether or not an event was sent.
        return super.onMessageReceived(message)
    }

    companion object
}
