/*
 * Carries player detail fields, all nullable, with the headshot nested as a HeadshotImgEntity.
 */
package app.entity2

data class PlayerDetailEntity(
    val federationCode: String?,
    val federationName: String?,
    val firstName: String?,
    val gender: String?,
    val headshotImg: HeadshotImgEntity?,
    val lastName: String?,
    val name: String?,
    val playerId: Int?
)
