/*
 * Moshi wrapper whose JSON "result" array decodes into a list of PlayerRemote.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class PlayerResultRemote(
    @param:Json(name = "result")
    val result: List<PlayerRemote>
)
