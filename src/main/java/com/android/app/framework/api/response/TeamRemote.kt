/*
 * Maps a team's JSON "id" and "text" into id and name. The @Transient fields are skipped by Moshi
 * and keep their defaults until code sets them.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.cms.ImageEntity

@JsonClass(generateAdapter = true)
data class TeamRemote(
  @Json(name = "id")
  val id: String,
  @Json(name = "text")
  val name: String,
  @Transient var teamImgSquaredPath: String? = "",
  @Transient var teamImgPath: String? = "",
  @Transient val image: ImageEntity? = null,
  @Transient var isSelected: Boolean = false,
  @Transient var teamFederation: String? = ""
)
