/*
 * Holds one country record read from the JSON keys name, country-code and alpha-3; toString
 * returns only the name.
 */
package com.android.domain.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryEntity(
    @Json(name = "name")
    val name: String,
    @Json(name = "country-code")
    val countryCode: String,
    @Json(name = "alpha-3")
    val alpha3: String
) {
    // Displayed as its plain name.
    override fun toString(): String = name
}
