/*
 * Immutable record of one content item: id, type, access level, title, thumbnail URL and live
 * flag.
 */
package app.model.vbtv

data class VbtvBucketContent(
        val id: Int,
        val type: String,
        val accessLevel: String,
        val title: String,
        val thumbnailUrl: String,
        val live: Boolean
)
