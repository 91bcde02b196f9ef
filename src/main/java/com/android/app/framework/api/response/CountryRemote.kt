/*
 * Moshi model of a country with three required strings read from "name", "country-code" and
 * "alpha-3"; toString returns only the name.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryRemote(
  @Json(name = "name") val name: String,
  @Json(name = "country-code") val countryCode: String,
  @Json(name = "alpha-3") val alpha3: String
) {
  override fun toString(): String = name
}
