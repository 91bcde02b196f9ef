/*
 * Holds one discipline tag: a numeric id plus text and tag strings, all required in the JSON.
 */
package com.android.domain.entity.favorites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisciplineTagEntity(
    @Json(name = "id")
    val id: Int,
    @Json(name = "text")
    val text: String,
    @Json(name = "tag")
    val tag: String
)
