/*
 * Serves CMS pages by turning a config and feed URL into a resolved URL through ForgeUrlResolver,
 * then reading from an in-memory map or from CmsRemoteSource. Callers always get a LoadResult, and
 * forceRefresh skips the map lookup but still refreshes the stored entry.
 */
package app.repository

import app.cms.CmsPageEntity
import app.cms.ConfigEntity
import app.datasource.CmsRemoteSource
import app.model.ForgeUrlResolver
import app.model.LoadResult
import app.repository2.FeedSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class CmsFeedRepositoryImpl @Inject constructor(
    private val forgeUrlResolver: ForgeUrlResolver,
    private val cmsRemoteDataSource: CmsRemoteSource,
) : FeedSource {

    /**
     * Keyed by the resolved URL, not the raw feedUrl, so two feed URLs resolving alike share one
     * entry; nothing here removes entries.
     */
    private val feedCache = mutableMapOf<String, CmsPageEntity>()

    override suspend fun fetchFeed(
        config: ConfigEntity,
        feedUrl: String,
        forceRefresh: Boolean,
    ): LoadResult<CmsPageEntity> {
        return runCatching {
            val resolvedFeedUrl = forgeUrlResolver.resolveConfigUrl(config, feedUrl)
            if (!forceRefresh) {
                // A cache hit leaves fetchFeed directly through a non-local return, so the fold
                // below never runs for it.
                feedCache[resolvedFeedUrl]?.let { return LoadResult.Success(it) }
            }
            // Only successful fetches are stored. A throwing resolver or fetch becomes
            // LoadResult.Error; a cancellation is rethrown.
            cmsRemoteDataSource.fetchFeed(resolvedFeedUrl).also {
                feedCache[resolvedFeedUrl] = it
            }
        }.fold(
            onSuccess = { LoadResult.Success(it) },
            onFailure = { if (it is CancellationException) throw it; LoadResult.Error(it) },
        )
    }

}
