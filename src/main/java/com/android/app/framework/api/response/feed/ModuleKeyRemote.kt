/*
 * Two optional strings, id and namespace, read from JSON; both default to null when a key is
 * absent.
 */
package com.android.app.framework.api.response.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModuleKeyRemote(
    @Json(name = "id") val id: String? = null,
    @Json(name = "namespace") val namespace: String? = null
)
