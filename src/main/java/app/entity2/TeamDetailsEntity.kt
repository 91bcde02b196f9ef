package app.entity2

data class TeamDetailsEntity(
    val discipline: String?,
    val teamCode: String,
    val teamFederation: String?,
    val teamId: Int,
    val teamImg: String,
    val teamImgPath: String,
    val teamImgSquared: String,
    val teamImgSquaredPath: String,
    val teamName: String,
    val teamType: Int
) {
    // Image paths with the {code} placeholder filled in with the team code.
    val resolvedImgPath: String = teamImgPath.replace("{code}", teamCode)
    /**
     * Computed once per construction and left out of equals; "t/{code}.png" with code "ITA" gives
     * "t/ITA.png".
     */
    val resolvedImgSquaredPath: String = teamImgSquaredPath.replace("{code}", teamCode)
}
