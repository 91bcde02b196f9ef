/*
 * Holds one team's details, read by Moshi from keys matching the property names; discipline and
 * teamFederation may be null, every other field is required.
 */
package com.android.domain.entity.favorites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamDetailsEntity(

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
    val teamType: Int,
) {
    // Paths with the team code filled in; not deserialized
    val resolvedTeamImgPath: String =
        teamImgPath.replace("{code}", teamCode)

    /**
     * Example: "img/{code}.png" with teamCode "ABC" gives "img/ABC.png"; every placeholder is
     * replaced. Body properties stay out of equals, hashCode and copy.
     */
    val resolvedTeamImgSquaredPath: String =
        teamImgSquaredPath.replace("{code}", teamCode)
}
