package app.usecase

import app.cms.ConfigEntity
import app.entity.CountryEntity
import app.model.LoadResult
import app.repository2.SportsDataSource
import javax.inject.Inject

class GetFavoritesUseCase @Inject constructor(private val favoritesRepository: SportsDataSource) : UseCase<GetFavoritesUseCase.Params, List<CountryEntity>>() {
    data class Params(val config: ConfigEntity)

    /**
     * The repository's tournament list result is returned unchanged, and any thrown exception
     * becomes a failed LoadResult instead.
     */
    override suspend fun execute(params: Params): LoadResult<List<CountryEntity>> = try {
        favoritesRepository.fetchTournamentList(params.config)
    } catch (ex: Throwable) {
        LoadResult.failure(ex)
    }
}
