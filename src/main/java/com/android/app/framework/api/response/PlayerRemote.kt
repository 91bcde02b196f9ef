/*
 * Moshi model for one player: JSON "id" and "text" fill id and name, while the transient fields
 * stay out of JSON.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter skips the transient fields, which stay at their declared defaults after
 * decoding.
 */
@JsonClass(generateAdapter = true)
data class PlayerRemote (
    @param:Json(name = "id")
    val id: String,
    @param:Json(name = "text")
    val name: String,

    @Transient
    var gender: String?= "",
    @Transient
    var headshotImg: String?= "",
    @Transient
    var teamImgSquaredPath: String?= "",
    @Transient var isSelected: Boolean = false
)
