/*
 * Defines the analytics events the app sends and the properties each carries; every event includes
 * a fixed source_name entry.
 */
package app.analytics

sealed class AnalyticsEvent(val name: String) {

    open fun getTrackingProperties(): Map<String, Any> {
        return mapOf(
            "source_name" to "VBW_ANDROID"
        )
    }

    object SignedUp : AnalyticsEvent(name = "Signed Up")

    class PushNotificationTapped(private val pushPayload: Map<String, Any>) :
        AnalyticsEvent("Push Notification Tapped") {
        override fun getTrackingProperties(): Map<String, Any> {
            // The payload is copied first so base properties win on a clash: payload
            // {source_name=x, id=1} becomes {source_name=VBW_ANDROID, id=1}.
            val map = pushPayload.toMutableMap()
            map.putAll(super.getTrackingProperties())
            return map
        }
    }

    object ProfileUpdated : AnalyticsEvent("Profile Updated")
}
