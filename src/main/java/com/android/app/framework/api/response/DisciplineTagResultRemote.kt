/*
 * Response body whose required "result" key holds a list of discipline tags.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisciplineTagResultRemote(
    @Json(name = "result") val result: List<DisciplineTagRemote>
)
