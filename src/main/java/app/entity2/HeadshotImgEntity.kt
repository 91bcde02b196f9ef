/*
 * Holds image metadata (slug, URLs, title, format), with every field nullable.
 */
package app.entity2

data class HeadshotImgEntity(
    val slug: String?,
    val selfUrl: String?,
    val title: String?,
    val templateUrl: String?,
    val thumbnailUrl: String?,
    val format: String?
)
