package app.repository2

import app.cms.CmsPageEntity
import app.cms.ConfigEntity
import app.model.LoadResult

/** Data-layer abstraction for loading CMS feeds. */
interface FeedSource {

    /** Fetches the feed located at [feedUrl] for the provided [config]. */
    suspend fun fetchFeed(
        config: ConfigEntity,
        feedUrl: String,
        forceRefresh: Boolean
    ): LoadResult<CmsPageEntity>
}
