package app.usecase

import app.cms.ConfigEntity
import app.entity2.TeamDetailsEntity
import app.model.LoadResult
import app.repository2.SportsDataSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class FavoritesUseCase @Inject constructor(
    private val favoritesRepository: SportsDataSource
) : UseCase<FavoritesUseCase.Params, TeamDetailsEntity>() {

    override suspend fun execute(params: Params): LoadResult<TeamDetailsEntity> =
        try {
            // The repository result is returned as is. Any thrown error but a cancellation becomes
            // a failure result instead of propagating.
            favoritesRepository.fetchTeam(params.config, params.teamId)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            LoadResult.failure(t)
        }

    data class Params(
        val config: ConfigEntity,
        val teamId: String,
    )
}
