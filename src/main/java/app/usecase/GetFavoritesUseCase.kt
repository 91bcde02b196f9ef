package app.usecase

import app.cms.ConfigEntity
import app.entity.CountryEntity
import app.model.LoadResult
import app.repository2.SportsDataSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class GetFavoritesUseCase @Inject constructor(private val favoritesRepository: SportsDataSource) : UseCase<GetFavoritesUseCase.Params, List<CountryEntity>>() {
    data class Params(val config: ConfigEntity)

    /**
     * The repository's tournament list result is returned unchanged, and any thrown exception
     * other than a cancellation becomes a failed LoadResult instead.
     */
    override suspend fun execute(params: Params): LoadResult<List<CountryEntity>> = try {
        favoritesRepository.fetchTournamentList(params.config)
    } catch (e: CancellationException) {
        throw e
    } catch (ex: Throwable) {
        LoadResult.failure(ex)
    }
}
