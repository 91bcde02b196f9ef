/*
 * Holds one item of a response in which all four fields are optional and default to null when
 * absent.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GADResponseItem(
      @Json(name = "publicId")
val publicId: String? = null,


      @Json(name = "name")
val name: String? = null,


      @Json(name = "tags")
val tags: List<String>? = null,


      @Json(name = "assetUrl")
val assetUrl: String? = null
)
