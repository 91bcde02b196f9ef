/*
 * Holds the analytics tracking id read from the "TrackingId" key, or null when it is absent.
 */
package com.android.app.framework.api.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleAnalyticsRemote(
    @Json(name = "TrackingId")
    val trackingId: String? = null,
)
