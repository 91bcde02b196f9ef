/*
 * Describes one menu entry as it arrives in JSON, with Moshi generating its adapter. Every
 * property is nullable and defaults to null, so an object with any subset of keys decodes, and
 * menuItems nests further entries of the same type to form a tree.
 */
package com.android.app.framework.api.response.menu

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MenuItemRemote(
    @Json(name = "id") val id: String? = null,
    @Json(name = "tag") val tag: Any? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "toolTip") val toolTip: String? = null,
    @Json(name = "link") val link: String? = null,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "target") val target: Any? = null,
    @Json(name = "enabled") val enabled: Boolean? = null,
    @Json(name = "menuItems") val menuItems: List<MenuItemRemote>? = null,
    @Json(name = "isActive") val isActive: Boolean? = null,
    @Json(name = "customProperties") val customProperties: List<MenuPropertyRemote>? = null,
    @Json(name = "data") val data: String? = null
)
