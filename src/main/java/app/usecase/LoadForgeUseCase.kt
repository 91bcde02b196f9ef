/*
 * Loads a content item in three steps: the config, then the item at the given URL, then the item
 * again from the selfUrl in that first response, this time together with the config. An Error
 * result at any step is returned at once, and the later steps are skipped. forceRefresh is passed
 * to both item fetches.
 */
package app.usecase

import app.cms.ItemEntity
import app.model.LoadResult
import app.repository2.ConfigSource
import app.repository2.ContentSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 *Fetches the configuration settings, then fetches the forge content.
 *
 */
class LoadForgeUseCase
@Inject constructor(
    private val configRepository: ConfigSource,
    private val forgeRepository: ContentSource
) : UseCase<LoadForgeUseCase.Params, ItemEntity>() {

    data class Params(val itemSelfUrl: String, val forceRefresh: Boolean = false)

    override suspend fun execute(params: Params): LoadResult<ItemEntity> {
        return try {

            val config = when (val configResult = configRepository.fetchConfig()) {
                is LoadResult.Error -> return configResult
                is LoadResult.Success -> configResult.data
            }

            // Only the selfUrl of the first item is kept; the returned entity comes from the
            // second fetch.
            val selfUrl = when (val itemResult = forgeRepository.fetchItemByUrl(params.itemSelfUrl, params.forceRefresh)) {
                is LoadResult.Error -> return itemResult
                is LoadResult.Success -> itemResult.data.selfUrl
            }

            forgeRepository.fetchItemBySelfUrl(config, selfUrl, params.forceRefresh)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it still reaches the caller instead of being turned
            // into a failure result.
            throw e
        } catch (e: Throwable) {
            // Anything but a cancellation thrown by either repository call becomes a result through
            // LoadResult.from instead of escaping execute.
            LoadResult.failure(e)
        }
    }

}
