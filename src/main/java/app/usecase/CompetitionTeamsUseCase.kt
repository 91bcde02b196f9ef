package app.usecase

import app.cms.ConfigEntity
import app.entity2.TeamDetailsEntity
import app.model.LoadResult
import app.repository2.TournamentSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class CompetitionTeamsUseCase @Inject constructor(
    private val competitionTeamsRepository: TournamentSource
) : UseCase<CompetitionTeamsUseCase.Params, List<TeamDetailsEntity>>() {

    override suspend fun execute(params: Params): LoadResult<List<TeamDetailsEntity>> =
        try {
            // The tournament result is passed through untouched. Exceptions from the fetch, but a
            // cancellation, are caught and turned into a failure result for the caller.
            competitionTeamsRepository.fetchTournament(params.config, params.tournamentId)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            LoadResult.failure(t)
        }

    data class Params(
        val config: ConfigEntity,
        val tournamentId: String,
    )
}
