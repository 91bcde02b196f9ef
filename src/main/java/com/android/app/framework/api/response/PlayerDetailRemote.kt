/*
 * Holds one player's details as read from JSON. Every field is nullable, so an absent or null key
 * leaves it null, and @JsonClass(generateAdapter = true) makes Moshi use
 * PlayerDetailRemoteJsonAdapter for this type.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerDetailRemote(
        @Json(name = "federationCode")
        val federationCode: String?,
        @Json(name = "federationName")
        val federationName: String?,
        @Json(name = "firstName")
        val firstName: String?,
        @Json(name = "gender")
        val gender: String?,
        @Json(name = "headshotImg")
        val headshotImg: HeadshotImgRemote?,
        @Json(name = "lastName")
        val lastName: String?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "playerId")
        val playerId: Int?
)
