/*
 * Holds headshot image details; all six fields are nullable without defaults, so every constructor
 * call passes each one.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeadshotImgRemote(
    @Json(name = "slug") val slug: String?,
    @Json(name = "selfUrl") val selfUrl: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "templateUrl") val templateUrl: String?,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String?,
    @Json(name = "format") val format: String?
)
