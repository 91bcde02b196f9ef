/*
 * Holds one team's details as read from JSON, and at construction fills every "{code}" placeholder
 * in both image path templates with the team code.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamDetailsRemote(
  @Json(name = "discipline")
  val discipline: String?,
  @Json(name = "teamCode")
  val teamCode: String,
  @Json(name = "teamFederation")
  val teamFederation: String?,
  @Json(name = "teamId")
  val teamId: Int,
  @Json(name = "teamImg")
  val teamImg: String,
  @Json(name = "teamImgPath")
  val teamImgPath: String,
  @Json(name = "teamImgSquared")
  val teamImgSquared: String,
  @Json(name = "teamImgSquaredPath")
  val teamImgSquaredPath: String,
  @Json(name = "teamName")
  val teamName: String,
  @Json(name = "teamType")
  val teamType: Int
){
  /**
   * Worked example: teamImgPath "img/{code}.png" with teamCode "ABC" gives "img/ABC.png"; a path
   * without the placeholder stays as is.
   */
  val resolvedTeamImgPath: String = teamImgPath.replace("{code}", teamCode)
  val resolvedTeamImgSquaredPath: String = teamImgSquaredPath.replace("{code}", teamCode)
}
