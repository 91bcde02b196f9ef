/*
 * Moshi model of a discipline tag with a required integer id and required text and tag strings.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisciplineTagRemote(
  @Json(name = "id") val id: Int,
  @Json(name = "text") val text: String,
  @Json(name = "tag") val tag: String
)
