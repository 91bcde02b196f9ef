/*
 * Sends analytics through Segment and also starts Amplitude. initialize builds the Segment client
 * and installs it as the singleton, so it must run before identify, screen or track, which all
 * fetch that client through Analytics.with on the injected Application. identify turns the
 * non-null fields of an AnalyticsUser into Segment traits, and track sends an event's name with
 * its tracking properties.
 */
package app.analytics

import android.app.Application
import com.amplitude.api.Amplitude
import app.config.BuildConfig
import com.android.app.ui.App
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import javax.inject.Inject

class AnalyticsTrackerImpl @Inject constructor(
    private val application: Application,
) : AnalyticsTracker {

    override fun initialize(application: App) {
        // The key is passed as a String built from the BuildConfig value, and the resulting client
        // becomes the one that Analytics.with returns afterwards.
        Analytics.setSingletonInstance(Analytics.Builder(application, String(BuildConfig.SEGMENTS_API_KEY)).build())
        System.out.println("Segments analytics manager initialized")

        // Amplitude gets its own client, with foreground tracking, on the passed App; the other
        // methods here send only through Segment.
        Amplitude.getInstance().initialize(application, String(BuildConfig.AMPLITUDE_API_KEY)).enableForegroundTracking(application)
        System.out.println("Amplitude analytics manager initialized")
    }

    override fun identify(userId: String, analyticsUser: AnalyticsUser) {
        // Each field is added only when it is non-null, so a missing value leaves that trait out
        // rather than sending null.
        val traits = Traits().apply {
            analyticsUser.firstName?.let { putFirstName(it) }
            analyticsUser.lastName?.let { putLastName(it) }
            analyticsUser.dateOfBirth?.let { putBirthday(it) }
            // The one country value fills two traits, country and billingCountryCode.
            analyticsUser.country?.let {
                put("country", it)
            }
            analyticsUser.country?.let {
                put("billingCountryCode", it)
            }
            analyticsUser.email?.let { putEmail(it) }
            analyticsUser.pushNotificationsNews?.let {
                put("pushNotificationsNews", it)
            }
            analyticsUser.pushNotificationsVideo?.let {
                put("pushNotificationsVideo", it)
            }
            analyticsUser.pushNotificationsMatch?.let {
                put("pushNotificationsMatch", it)
            }
            analyticsUser.agreedToPrivacyPolicy?.let {
                put("agreedToPrivacyPolicy", it)
            }
            analyticsUser.agreedToTermsAndConditions?.let {
                put("agreedToTermsAndConditions", it)
            }
            analyticsUser.residentMarketingAllowed?.let {
                // The trait key appResidentMarketingAllowed differs from the field name it comes
                // from.
                put("appResidentMarketingAllowed", it)
            }
            analyticsUser.favoriteCountryTeams?.let {
                put("favoriteCountryTeams", it)
            }
            analyticsUser.favoriteDisciplines?.let {
                put("favoriteDisciplines", it)
            }
            analyticsUser.favoritePlayers?.let {
                put("favoritePlayers", it)
            }
        }

        Analytics.with(application).identify(
            userId,
            traits,
            null
        )
    }

    override fun screen(screenName: String) {
        Analytics.with(application).screen(
            screenName
        )
    }

    override fun track(event: AnalyticsEvent) {
        // Properties is filled from the event's map as is; for PushNotificationTapped this
        // includes every payload entry.
        val properties = Properties().apply {
            putAll(event.getTrackingProperties())
        }

        Analytics.with(application).track(
            event.name,
            properties
        )
    }
}
