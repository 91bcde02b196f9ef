/*
 * Holds the list of teams found under the JSON key "result".
 */
package com.android.app.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamResultRemote(
        @Json(name = "result") val result: List<TeamRemote>
)
