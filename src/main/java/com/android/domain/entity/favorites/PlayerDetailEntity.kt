/*
 * Holds a player's federation, names, gender, headshot and id as read from JSON. Every property is
 * nullable and keyed by the JSON name in its annotation, so any of them may be absent.
 */
package com.android.domain.entity.favorites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerDetailEntity(
    @Json(name = "federationCode")
    val federationCode: String?,
    @Json(name = "federationName")
    val federationName: String?,
    @Json(name = "firstName")
    val firstName: String?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "headshotImg")
    val headshotImg: HeadshotImg?,
    @Json(name = "lastName")
    val lastName: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "playerId")
    val playerId: Int?,
)
