/*
 * Holds one name-value pair for a menu entry; both parts may be absent and default to null.
 */
package com.android.app.framework.api.response.menu

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MenuPropertyRemote(
    @Json(name = "value") val value: String? = null,
    @Json(name = "name") val name: String? = null
)
