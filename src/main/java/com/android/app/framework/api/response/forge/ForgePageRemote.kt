package com.android.app.framework.api.response.forge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The response wrapper for a paginated list of Forge items.
 *
 * @property pagination The pagination metadata for the page. `null` when Forge omits it.
 * @property items The list of Forge items on this page. `null` when Forge omits it.
 */
@JsonClass(generateAdapter = true)
data class ForgePageRemote(

    @Json(name = "pagination") val pagination: PaginationRemote? = null,
    @Json(name = "items") val items: List<ForgeItemRemote>? = null,

)
