/*
 * Contract for analytics: initialize with the app, then identify users, record screens and track
 * events.
 */
package app.analytics

import com.android.app.ui.App

interface AnalyticsTracker {
    fun initialize(application: App)
    fun identify(userId: String, analyticsUser: AnalyticsUser)
    fun screen(screenName: String)
    fun track(event: AnalyticsEvent)
}
