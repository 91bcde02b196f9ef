package com.android.app.framework.api.response.feed

import typeutil.Json
import typeutil.JsonClass

/**
 * Every field defaults to null, so a key missing from the JSON leaves that field null.
 */
@JsonClass(generateAdapter = true)
data class ModuleKeyRemote(
    @Json(name = "id") val id: String? = null,
    @Json(name = "namespace") val namespace: String? = null
)
