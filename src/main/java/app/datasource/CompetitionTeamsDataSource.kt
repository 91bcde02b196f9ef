/*
 * One suspending call gives a tournament's team details for the given config, wrapped in a
 * LoadResult.
 */
package app.datasource

import app.cms.ConfigEntity
import app.entity2.TeamDetailsEntity
import app.model.LoadResult

/** The teams of one tournament. */
interface CompetitionTeamsDataSource {
    suspend fun getTeams(config: ConfigEntity, tournamentId: String): LoadResult<List<TeamDetailsEntity>>
}
