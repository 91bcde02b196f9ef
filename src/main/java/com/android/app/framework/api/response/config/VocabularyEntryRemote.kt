/*
 * Pairs a tag with its text, read from the "Tag" and "Text" keys. Either one is null when its key
 * is missing.
 */
package com.android.app.framework.api.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VocabularyEntryRemote(
    @Json(name = "Tag")
    val tag: String? = null,
    @Json(name = "Text")
    val text: String? = null,
)
