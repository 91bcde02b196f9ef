/*
 * Describes one module as a tree node that can hold child modules of its own type, plus a key, a
 * slot, string properties and integer type and importance values. Every field is nullable and
 * defaults to null.
 */
package com.android.app.framework.api.response.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModuleRemote(
    @Json(name = "instanceId") val instanceId: String? = null,
    @Json(name = "moduleType") val moduleType: Int? = null,
    @Json(name = "key") val key: ModuleKeyRemote? = null,
    @Json(name = "slot") val slot: String? = null,
    @Json(name = "modules") val modules: List<ModuleRemote>? = null,
    @Json(name = "properties") val properties: Map<String, String>? = null,
    @Json(name = "importance") val importance: Int? = null,
    @Json(name = "label") val label: String? = null
)
