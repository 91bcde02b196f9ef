/*
 * Describes one item of a JSON response as an immutable value in which every property is nullable
 * and defaults to null, so any key missing from the payload leaves that property null. Items nest
 * recursively, because parts, elements and relations each hold more items of this same shape. The
 * @Json names map keys such as "_translationId" and "_entityId" onto Kotlin names without the
 * underscore.
 */
package com.android.app.framework.api.response.forge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgeItemRemote(
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "_translationId")
    val translationId: String? = null,
    @Json(name = "_entityId")
    val entityId: String? = null,
    @Json(name = "selfUrl")
    val selfUrl: String? = null,
    @Json(name = "slug")
    val slug: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "tags")
    val tags: List<TagRemote>? = null,
    @Json(name = "createdBy")
    val createdBy: String? = null,
    @Json(name = "lastUpdatedBy")
    val lastUpdatedBy: String? = null,
    @Json(name = "lastUpdatedDate")
    val lastUpdatedDate: String? = null,
    @Json(name = "contentDate")
    val contentDate: String? = null,
    @Json(name = "featured")
    val featured: Int? = null,
    @Json(name = "summary")
    val summary: String? = null,
    @Json(name = "thumbnail")
    val thumbnail: ImageRemote? = null,
    @Json(name = "image")
    val image: ImageRemote? = null,
    @Json(name = "fields")
    val fields: Map<String, Any>? = null,
    @Json(name = "entityCode")
    val entityCode: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "context")
    val context: TagRemote? = null,
    @Json(name = "parts")
    val parts: List<ForgeItemRemote>? = null,
    @Json(name = "elements")
    val elements: List<ForgeItemRemote>? = null,
    @Json(name = "relations")
    val relations: List<ForgeItemRemote>? = null
)
