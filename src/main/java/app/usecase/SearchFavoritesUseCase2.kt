package app.usecase

import app.cms.ConfigEntity
import app.entity2.TeamEntity
import app.model.LoadResult
import app.repository2.SportsDataSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class SearchFavoritesUseCase2 @Inject constructor(private val favoritesRepository: SportsDataSource) : UseCase<SearchFavoritesUseCase2.Params, List<TeamEntity>>() {
    data class Params(val config: ConfigEntity, val term: String, val query: String)

    /**
     * A search error is returned as is, and no per-team lookup runs.
     */
    override suspend fun execute(params: Params): LoadResult<List<TeamEntity>> { return try {
        val status = favoritesRepository.searchTeams(params.config, params.term, params.query)
        var teamList = when (status) {
            is LoadResult.Success -> status.data
            is LoadResult.Error -> return status
        }
        // Fill in image paths and federation for each found team; a failed lookup clears them
        teamList.forEach { team ->
            val teamStatus = favoritesRepository.fetchTeam(params.config, team.id)
            // Lookups run one after another, one repository call per found team. An exception but a
            // cancellation from any lookup turns the whole result into an error.
            val searchEntity = when (teamStatus) {
                is LoadResult.Error -> null
                is LoadResult.Success -> teamStatus.data
            }
            team.teamImgSquaredPath = searchEntity?.resolvedImgSquaredPath
            team.teamImgPath = searchEntity?.resolvedImgPath
            team.teamFederation = searchEntity?.teamFederation
        }
        /**
         * The same entities from the search are returned, changed in place.
         */
        LoadResult.Success(teamList)
    } catch (e: CancellationException) {
        throw e
    } catch (ex: Throwable) {
        LoadResult.failure(ex)
    } }
}
