package app.usecase

import app.cms.ConfigEntity
import app.entity2.DisciplineTagEntity
import app.model.LoadResult
import app.repository2.SportsDataSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class GetFavoriteIdsUseCase @Inject constructor(private val favoritesRepository: SportsDataSource) : UseCase<GetFavoriteIdsUseCase.Params, List<DisciplineTagEntity>>() {
    data class Params(val config: ConfigEntity)

    /**
     * The result is the activity list from fetchActivities, passed through unchanged. Any thrown
     * exception other than a cancellation becomes a failed LoadResult.
     */
    override suspend fun execute(params: Params): LoadResult<List<DisciplineTagEntity>> = try {
        favoritesRepository.fetchActivities(params.config)
    } catch (e: CancellationException) {
        throw e
    } catch (ex: Throwable) {
        LoadResult.failure(ex)
    }
}
