package app.usecase

import app.cms.ConfigEntity
import app.entity2.TeamDetailsEntity
import app.model.LoadResult
import app.repository2.SportsDataSource
import javax.inject.Inject

class FavoritesUseCase @Inject constructor(
    private val favoritesRepository: SportsDataSource
) : UseCase<FavoritesUseCase.Params, TeamDetailsEntity>() {

    override suspend fun execute(params: Params): LoadResult<TeamDetailsEntity> =
        try {
            // The repository result is returned as is. Any thrown error becomes a failure result
            // instead of propagating.
            favoritesRepository.fetchTeam(params.config, params.teamId)
        } catch (t: Throwable) {
            LoadResult.failure(t)
        }

    data class Params(
        val config: ConfigEntity,
        val teamId: String,
    )
}
