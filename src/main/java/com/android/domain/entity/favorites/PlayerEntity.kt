/*
 * Holds one player read from JSON; only "id" and "text" are mapped, and the @Transient fields are
 * not read from JSON and keep their defaults until set in code.
 */
package com.android.domain.entity.favorites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerEntity(
    @Json(name = "id") val id: String,
    @Json(name = "text") val name: String,
    @Transient var gender: String? = "",
    @Transient var headshotImg: String? = "",
    @Transient private var teamImgSquaredPath: String? = "",
    @Transient var isSelected: Boolean = false
)
