/*
 * Wraps the top-level menu response, whose only key is a nullable list of entries.
 */
package com.android.app.framework.api.response.menu

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MenuRemote(
    @Json(name = "menuItems") val menuItems: List<MenuItemRemote>? = null
)
