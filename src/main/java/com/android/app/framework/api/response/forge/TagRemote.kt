/*
 * Data class describing a tag as it appears in JSON; all ten properties are nullable and default
 * to null, so a tag can be built from any subset of its keys.
 */
package com.android.app.framework.api.response.forge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagRemote(
    @Json(name = "_translationId")
    val translationId: String? = null,
    @Json(name = "_entityId")
    val entityId: String? = null,
    @Json(name = "selfUrl")
    val selfUrl: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "slug")
    val slug: String? = null,
    @Json(name = "neutralSlug")
    val neutralSlug: String? = null,
    @Json(name = "externalSourceName")
    val externalSourceName: String? = null,
    @Json(name = "externalSourceReference")
    val externalSourceReference: ExternalSourceReferenceRemote? = null,
    @Json(name = "extraData")
    val extraData: ExtraDataRemote? = null,
    @Json(name = "fields")
    val fields: Map<String, String>? = null
)
