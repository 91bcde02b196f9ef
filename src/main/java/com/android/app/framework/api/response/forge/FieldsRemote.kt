/*
 * Holds headline, description, video id and an optional nested call-to-action link, all nullable
 * and defaulting to null when absent.
 */
package com.android.app.framework.api.response.forge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FieldsRemote(
  @Json(name = "headline") val headline: String? = null,
  @Json(name = "description") val description: String? = null,
  @Json(name = "videoId") val videoId: String? = null,
  @Json(name = "callToAction1Link") val callToAction1Link: CallToActionRemote? = null
)
