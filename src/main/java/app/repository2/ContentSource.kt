package app.repository2

import app.cms.ConfigEntity
import app.cms.ForgePageEntity
import app.cms.ItemEntity
import app.model.LoadResult

/** Data-layer abstraction for loading CMS content identified by slug or item metadata. */
interface ContentSource {

    /** Fetches the content located at [url]. */
    suspend fun fetchContentByUrl(
        url: String,
        forceRefresh: Boolean
    ): LoadResult<ForgePageEntity>

    /** Fetches the content identified by [slug] for the provided [config]. */
    suspend fun fetchContentBySlug(
        config: ConfigEntity,
        slug: String,
        forceRefresh: Boolean
    ): LoadResult<ForgePageEntity>

    /** Fetches the item that matches [itemSelfUrl] for the provided [config]. */
    suspend fun fetchItemBySelfUrl(
        config: ConfigEntity,
        itemSelfUrl: String,
        forceRefresh: Boolean
    ): LoadResult<ItemEntity>

    /** Fetches a CMS item directly from [url]. */
    suspend fun fetchItemByUrl(
        url: String,
        forceRefresh: Boolean
    ): LoadResult<ItemEntity>
}
