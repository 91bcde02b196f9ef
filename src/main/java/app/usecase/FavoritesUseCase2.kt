/*
 * Loads one player's detail from the injected data source for a given config and player id,
 * passing the source's LoadResult through unchanged or wrapping a thrown error in a failure
 * result.
 */
package app.usecase

import app.cms.ConfigEntity
import app.entity2.PlayerDetailEntity
import app.model.LoadResult
import app.repository2.SportsDataSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class FavoritesUseCase2 @Inject constructor(private val favoritesRepository: SportsDataSource) :
    UseCase<FavoritesUseCase2.Params, PlayerDetailEntity>() {

    override suspend fun execute(params: Params): LoadResult<PlayerDetailEntity> {
        // Any throwable from the repository but a cancellation becomes a failure result, so
        // callers only handle LoadResult.
        return try {
            favoritesRepository.fetchPlayer(params.config, params.playerId)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates to the caller instead of turning
            // into a failure result.
            throw e
        } catch (e: Throwable) {
            LoadResult.failure(e)
        }
    }

    data class Params(
        val config: ConfigEntity,
        val playerId: String
    )
}
