/*
 * Holds image details read from JSON: slug, own URL, title, template URL, thumbnail URL and
 * format.
 */
package com.android.domain.entity.favorites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All six fields are nullable strings, so a JSON null is accepted for any of them.
 */
@JsonClass(generateAdapter = true)
data class HeadshotImg(
    @Json(name = "slug")
    val slug: String?,
    @Json(name = "selfUrl")
    val selfUrl: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "templateUrl")
    val templateUrl: String?,
    @Json(name = "thumbnailUrl")
    val thumbnailUrl: String?,
    @Json(name = "format")
    val format: String?
)
