/*
 * Holds a source reference with nullable id and name read from the capitalized JSON keys SourceId
 * and SourceName.
 */
package com.android.app.framework.api.response.forge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalSourceReferenceRemote(
  @Json(name = "SourceId") val sourceId: String? = null,
  @Json(name = "SourceName") val sourceName: String? = null
)
