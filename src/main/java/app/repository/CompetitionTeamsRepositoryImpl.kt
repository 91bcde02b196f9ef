/*
 * Serves a tournament's team list by passing the call straight to CompetitionTeamsDataSource.
 */
package app.repository

import app.cms.ConfigEntity
import app.datasource.CompetitionTeamsDataSource
import app.entity2.TeamDetailsEntity
import app.model.LoadResult
import app.repository2.TournamentSource
import javax.inject.Inject

class CompetitionTeamsRepositoryImpl @Inject constructor(
    private val competitionTeamsDataSource: CompetitionTeamsDataSource
) : TournamentSource {

    override suspend fun fetchTournament(config: ConfigEntity, tournamentId: String): LoadResult<List<TeamDetailsEntity>> {
        // There is no try/catch here, unlike AuthDataRepositoryImpl, so any exception from
        // getTeams reaches the caller.
        return competitionTeamsDataSource.getTeams(config, tournamentId)
    }
}
