package app.usecase

import app.cms.MenuEntity
import app.model.LoadResult
import app.repository2.ConfigSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the menu entry at the given url.
 */
class FetchConfigUseCase
@Inject constructor(
    private val configRepository: ConfigSource
) : UseCase<FetchConfigUseCase.Params, MenuEntity>() {
    
    data class Params(val url: String)

    override suspend fun execute(params: Params): LoadResult<MenuEntity> {
        return try {
            // The menu entry is fetched straight from the given URL with no prior config load.
            // Thrown errors other than a cancellation are returned through LoadResult.from.
            configRepository.fetchConfigFromUrl(params.url)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LoadResult.failure(e)
        }
    }

}
