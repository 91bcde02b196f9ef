/*
 * Profile data for AnalyticsTracker.identify; every field defaults to null, so callers set only
 * what they know, and identify sends only the non-null fields as traits.
 */
package app.analytics

import java.util.Date

data class AnalyticsUser(
    val firstName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: Date? = null,
    val country: String? = null,
    val email: String? = null,
    val pushNotificationsVideo: Boolean? = null,
    val pushNotificationsNews: Boolean? = null,
    val pushNotificationsMatch: Boolean? = null,
    val agreedToPrivacyPolicy: Boolean? = null,
    val agreedToTermsAndConditions: Boolean? = null,
    val residentMarketingAllowed: Boolean? = null,
    val favoriteCountryTeams: String? = null,
    val favoriteDisciplines: String? = null,
    val favoritePlayers: String? = null
)
