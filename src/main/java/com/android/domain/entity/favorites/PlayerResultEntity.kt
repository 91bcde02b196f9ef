/*
 * Wraps the list of players found under the JSON "result" key.
 */
package com.android.domain.entity.favorites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerResultEntity(
    @Json(name = "result") val result: List<PlayerEntity>
)
