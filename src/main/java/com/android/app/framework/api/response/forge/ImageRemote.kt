package com.android.app.framework.api.response.forge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The wire-level image payload.
 *
 * Only the mapped keys are read; unknown keys are skipped at parse time.
 *
 * @property title The image's human-readable title. `null` when Forge omits it.
 * @property templateUrl The image's URL template. `null` when Forge omits it.
 * @property thumbnailUrl The thumbnail URL. `null` when Forge omits it.
 * @property format The image format hint. `null` when Forge omits it.
 * @property overriddenFormats The format overrides. `null` when Forge omits it.
 * @property slug The slug for the image. `null` when Forge omits it.
 * @property selfUrl The Forge URL that describes the image itself. `null` when Forge omits it.
 */
@JsonClass(generateAdapter = true)
data class ImageRemote(

    @Json(name = "title") val title: String? = null,
    @Json(name = "templateUrl") val templateUrl: String? = null,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String? = null,
    @Json(name = "format") val format: String? = null,
    @Json(name = "overriddenFormats") val overriddenFormats: OverriddenFormatsRemote? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "selfUrl") val selfUrl: String? = null,

)
