/*
 * Holds an image's public id, name, tags and asset URL, and its toString prints all four fields
 * under the GADImageEntity label.
 */
package app.entity

data class ImageEntity(
    private val publicId: String,
    val name: String,
    private val tags: List<String>,
    val assetUrl: String
) {
    override fun toString(): String {
        return "GADImageEntity(publicId=$publicId, name=$name, tags=$tags, assetUrl=$assetUrl)"
    }
}
