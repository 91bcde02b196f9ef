/*
 * Loads Forge pages and items through ForgeRemoteDataSource and keeps pages and items in in-memory
 * maps keyed by URL. Fetching a page also stores its items by selfUrl, so a later fetchItemByUrl
 * with that selfUrl is served from memory. fetchItemBySelfUrl builds on fetchItemByUrl and fills a
 * blank item url from a link rule. Cancellation is rethrown; other failures are printed and
 * returned as LoadResult.Error.
 */
package app.repository

import app.cms.ConfigEntity
import app.cms.ForgePageEntity
import app.cms.ItemEntity
import app.datasource.ForgeRemoteDataSource
import app.model.ForgeUrlResolver
import app.model.LoadResult
import app.repository2.ContentSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class ForgeRepositoryImpl @Inject constructor(
    private val forgeRemoteDataSource: ForgeRemoteDataSource,
    private val forgeUrlResolver: ForgeUrlResolver,
) : ContentSource {

    private val feedCache = mutableMapOf<String, ForgePageEntity>()
    /**
     * Holds the same item instances handed to callers, so changes made to an item later are
     * visible through this map.
     */
    private val itemCache = mutableMapOf<String, ItemEntity>()
    /**
     * Consulted before the link rule endpoint, keyed by item selfUrl.
     */
    private val urlBySlug = mutableMapOf<String, String>()

    override suspend fun fetchContentByUrl(
        url: String,
        forceRefresh: Boolean,
    ): LoadResult<ForgePageEntity> {
        return runCatching {
            if (!forceRefresh) {
                // A hit returns the cached page straight out of the function, skipping fold.
                feedCache[url]?.let { return LoadResult.Success(it) }
            }
            forgeRemoteDataSource.fetchContentByUrl(url).also {
                feedCache[url] = it
                // Items whose albums flag is true are left out of the item cache on this path,
                // unlike fetchContentBySlug, which stores all items.
                it.items.filterNot { item -> item.albums }.forEach { item ->
                    itemCache[item.selfUrl] = item
                }
            }
        }.fold(
            onSuccess = { LoadResult.Success(it) },
            onFailure = { if (it is CancellationException) throw it; it.printStackTrace(); LoadResult.Error(it) },
        )
    }

    override suspend fun fetchContentBySlug(
        config: ConfigEntity,
        slug: String,
        forceRefresh: Boolean,
    ): LoadResult<ForgePageEntity> {
        return runCatching {
            // The page cache is keyed by the resolved URL, so a slug and its plain URL share one
            // entry.
            val url = forgeUrlResolver.resolveSectionUrl(config, slug)
            if (!forceRefresh) {
                feedCache[url]?.let { return LoadResult.Success(it) }
            }
            forgeRemoteDataSource.fetchContentByUrl(url).also {
                feedCache[url] = it
                it.items.forEach { item -> itemCache[item.selfUrl] = item }
            }
        }.fold(
            onSuccess = { LoadResult.Success(it) },
            onFailure = { if (it is CancellationException) throw it; it.printStackTrace(); LoadResult.Error(it) },
        )
    }

    override suspend fun fetchItemByUrl(
        url: String,
        forceRefresh: Boolean,
    ): LoadResult<ItemEntity> {
        return runCatching {
            if (!forceRefresh) {
                itemCache[url]?.let { return LoadResult.Success(it) }
            }
            forgeRemoteDataSource.fetchItemByUrl(url).also {
                itemCache[url] = it
            }
        }.fold(
            onSuccess = { LoadResult.Success(it) },
            onFailure = { if (it is CancellationException) throw it; it.printStackTrace(); LoadResult.Error(it) },
        )
    }

    override suspend fun fetchItemBySelfUrl(
        config: ConfigEntity,
        itemSelfUrl: String,
        forceRefresh: Boolean,
    ): LoadResult<ItemEntity> {
        return runCatching {
            // 1. Fetch Item Data; a failed fetch is returned unchanged
            val item = when (val result = fetchItemByUrl(itemSelfUrl, forceRefresh)) {
                is LoadResult.Error -> return result
                is LoadResult.Success -> result.data
            }

            // 2. Resolve Missing URL using Link Rule
            if (item.url.isBlank()) {
                val resolvedUrl = urlBySlug[item.selfUrl] 
                    ?: forgeRemoteDataSource.fetchLinkRule(config.linkRuleEndpoint, item.label)
                // This writes into the object held in itemCache, so the next call finds a
                // non-blank url and skips the link rule.
                item.url = resolvedUrl
            }
            item
        }.fold(
            onSuccess = { LoadResult.Success(it) },
            onFailure = { if (it is CancellationException) throw it; it.printStackTrace(); LoadResult.Error(IllegalStateException("Link Rule failed", it)) },
        )
    }
}
