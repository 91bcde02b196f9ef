/*
 * Adapts one video bucket entry into a home-page card item. The entry's type string is mapped to a
 * CardType, and id, tags and application are taken from the parent module. Horizontal padding is
 * 16 dp, converted to pixels on each read.
 */
package app.adapter.model

import app.adapters.DisplayUtils
import app.cms.VocabularyEntryEntity
import app.core.TagResolver
import app.feed.ConfigModel
import app.model.vbtv.VbtvBucketContent
import com.volleyballworld.android.app.R

class VbtvCardModel(
    val bucketContent: VbtvBucketContent,
    val isLive: Boolean,
    val moduleModel: ModuleItem,
    val configModel: ConfigModel
) : AdapterModel(), TagResolver {

    val title: String = bucketContent.title
    /**
     * The match is exact and case-sensitive. "VOD" maps to VIDEO, while "vod" or an unknown type
     * gives null.
     */
    val cardType: CardType? = when (bucketContent.type) {
        "LIVE" -> CardType.LIVE
        "VOD" -> CardType.VIDEO
        "UPCOMING" -> CardType.UPCOMING
        "PLAYLIST" -> CardType.PLAYLIST
        "PLAYLISTS" -> CardType.PLAYLISTS
        else -> null
    }
    enum class CardType {
        PLAYLIST,
        VIDEO,
        LIVE,
        UPCOMING,
        PLAYLISTS
    }
    val thumbnailUrl: String get() = bucketContent.thumbnailUrl

    /**
     * Every card in a module shares that module's itemId.
     */
    override val itemId: String get() {
        return this.moduleModel.itemId
    }
    override fun resolveTag(tag: String): VocabularyEntryEntity {
        return moduleModel.resolveTag(tag)
    }

    override val application get() = this.moduleModel.application

    /**
     * The card is sticky only when the module holds more than one child.
     */
    override val isSticky: Boolean get() {
        return moduleModel.children.size > 1
    }

    override val leftPaddingPx get() = DisplayUtils.dpToPx(16, application)

    override val rightPaddingPx get() = DisplayUtils.dpToPx(16, application)

    override val description get() = ""

    override val layoutRes get() = R.layout.view_item_hp_card_vbtv
}
