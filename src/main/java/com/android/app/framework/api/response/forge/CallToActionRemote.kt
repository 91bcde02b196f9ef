/*
 * Holds a JSON call-to-action: display and accessible text, a URL and a new-tab flag, all nullable
 * and defaulting to null.
 */
package com.android.app.framework.api.response.forge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallToActionRemote(
  @Json(name = "displayText") val displayText: String? = null,
  @Json(name = "accessibleText") val accessibleText: String? = null,
  @Json(name = "url") val url: String? = null,
  @Json(name = "openInNewTab") val openInNewTab: Boolean? = null
)
