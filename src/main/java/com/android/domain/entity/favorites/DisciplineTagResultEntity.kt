/*
 * Wraps the list of discipline tags found under the JSON key result.
 */
package com.android.domain.entity.favorites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisciplineTagResultEntity(
    @Json(name = "result")
    val result: List<DisciplineTagEntity>
)
