package app.repository

import app.cms.ConfigEntity
import app.datasource.ForgeRemoteDataSource
import app.entity.ImageEntity
import app.model.LoadResult
import app.repository2.TagSource
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException

/**
 * Singleton, so this cache lives for the app's lifetime and is shared by every caller.
 */
@Singleton
class ConfigRepositoryImpl @Inject constructor(
    private val forgeRemoteDataSource: ForgeRemoteDataSource,
) : TagSource {

    // In-memory cache of fetched results, keyed by tag.
    private var configCache: MutableMap<String, ImageEntity> = mutableMapOf()

    override suspend fun fetchTag(configEntity: ConfigEntity, tag: String): LoadResult<ImageEntity> =
        runCatching {
            // Entries are keyed by tag alone, so a cached tag is returned whatever configEntity is
            // passed. Only successful fetches are stored; a thrown error other than a
            // cancellation becomes a failure result.
            LoadResult.success(
                configCache[tag]
                    ?: forgeRemoteDataSource.fetchTag(configEntity, tag)
                        .also { configCache[tag] = it }
            )
        }.getOrElse { if (it is CancellationException) throw it; LoadResult.failure(it) }
}
