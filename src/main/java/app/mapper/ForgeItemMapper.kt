/*
 * Converts a remote Forge item into an ItemEntity, along with its images and tags. Parts, elements
 * and relations are converted by calling toForgeItem again on each child, so the whole nested tree
 * is mapped depth-first. Null lists become empty lists.
 */
package app.mapper

import app.cms.ImageEntity
import app.cms.ItemEntity
import app.cms.TagEntity
import com.android.app.framework.api.response.forge.ForgeItemRemote
import com.android.app.framework.api.response.forge.ImageRemote
import com.android.app.framework.api.response.forge.TagRemote
import javax.inject.Inject

class ForgeItemMapper @Inject constructor() : Mapper<ForgeItemRemote, ItemEntity>() {
    private fun toImage(remote: ImageRemote) = with(remote) {
        ImageEntity(title.orEmpty(), templateUrl.orEmpty(), thumbnailUrl.orEmpty(), format.orEmpty(), slug.orEmpty(), selfUrl.orEmpty())
    }

    private fun toTag(remote: TagRemote) = with(remote) {
        TagEntity(title.orEmpty(), slug.orEmpty(), externalSourceName.orEmpty())
    }

    /**
     * A missing thumbnail or image is mapped from a default ImageRemote, so neither image field is
     * null; the second argument is always an empty string and featured defaults to 0.
     */
    fun toForgeItem(remote: ForgeItemRemote): ItemEntity = with(remote) {
        ItemEntity(
            entityId.orEmpty(),
            "",
            type.orEmpty(),
            selfUrl.orEmpty(),
            slug.orEmpty(),
            title.orEmpty(),
            tags.orEmpty().map { toTag(it) },
            createdBy.orEmpty(),
            lastUpdatedBy.orEmpty(),
            lastUpdatedDate.orEmpty(), contentDate.orEmpty(),
            featured ?: 0,
            summary.orEmpty(),
            toImage(thumbnail ?: ImageRemote()),
            toImage(image ?: ImageRemote()),
            entityCode.orEmpty(),
            fields.orEmpty(), with(context) {
                // A missing context stays null instead of becoming an empty tag.
                this?.let { toTag(it) }
            },
            with(parts) {
                orEmpty().map { toForgeItem(it) }
            },
            description,
            with(elements) {
                orEmpty().map { toForgeItem(it) }
            },
            with(relations) {
                orEmpty().map { toForgeItem(it) }
            }
        )
    }
}
