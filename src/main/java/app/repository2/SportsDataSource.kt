package app.repository2

import app.cms.ConfigEntity
import app.entity.CountryEntity
import app.entity2.DisciplineTagEntity
import app.entity2.PlayerDetailEntity
import app.entity2.PlayerEntity
import app.entity2.TeamDetailsEntity
import app.entity2.TeamEntity
import app.model.LoadResult

/** Data-layer abstraction for sports data. */
interface SportsDataSource {

    /** Fetches the available sports disciplines. */
    suspend fun fetchActivities(configEntity: ConfigEntity): LoadResult<List<DisciplineTagEntity>>

    /** Loads the countries list. */
    suspend fun fetchTournamentList(configEntity: ConfigEntity): LoadResult<List<CountryEntity>>

    /** Searches for players that match [term] and [query] for the provided [config]. */
    suspend fun searchPlayers(
        config: ConfigEntity,
        term: String,
        query: String
    ): LoadResult<List<PlayerEntity>>

    /** Searches for teams that match [term] and [query] for the provided [configEntity]. */
    suspend fun searchTeams(
        configEntity: ConfigEntity,
        term: String,
        query: String
    ): LoadResult<List<TeamEntity>>

    /** Fetches the team with the given [teamId]. */
    suspend fun fetchTeam(
        configEntity: ConfigEntity,
        teamId: String
    ): LoadResult<TeamDetailsEntity>

    /** Fetches the player with the given [playerId]. */
    suspend fun fetchPlayer(
        configEntity: ConfigEntity,
        playerId: String
    ): LoadResult<PlayerDetailEntity>
}
