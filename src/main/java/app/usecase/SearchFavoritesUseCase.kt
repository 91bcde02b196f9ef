package app.usecase

import app.cms.ConfigEntity
import app.entity2.PlayerEntity
import app.model.LoadResult
import app.repository2.SportsDataSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class SearchFavoritesUseCase @Inject constructor(
    private val favoritesRepository: SportsDataSource,
) : UseCase<SearchFavoritesUseCase.Params, List<PlayerEntity>>() {
    override suspend fun execute(input: Params): LoadResult<List<PlayerEntity>> {
        // Any throwable from the search but a cancellation is returned as a failure instead of
        // reaching the caller.
        return try {
            favoritesRepository.searchPlayers(input.config, input.term, input.query)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LoadResult.failure(e)
        }
    }

    data class Params(val config: ConfigEntity, val term: String, val query: String)
}
