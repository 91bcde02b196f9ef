package app.repository2

import app.cms.ConfigEntity
import app.entity2.TeamDetailsEntity
import app.model.LoadResult

/** Data-layer abstraction for retrieving the teams of a tournament. */
interface TournamentSource {

    /** Fetches tournament teams for the provided [tournamentId]. */
    suspend fun fetchTournament(
        config: ConfigEntity,
        tournamentId: String
    ): LoadResult<List<TeamDetailsEntity>>
}
