package com.android.app.framework.api.response.forge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The wire-level pagination block nested inside [ForgePageRemote].
 *
 * @property nextUrl The Forge URL for the next page. `null` when Forge omits the value.
 * @property maxItems The maximum item count reported by Forge. `null` when Forge omits
 * the value.
 */
@JsonClass(generateAdapter = true)
data class PaginationRemote(

    @Json(name = "nextUrl") val nextUrl: String? = null,
    @Json(name = "maxItems") val maxItems: Int? = null,

)
