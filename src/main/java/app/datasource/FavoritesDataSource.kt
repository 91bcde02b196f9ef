/*
 * Every call here suspends, takes a ConfigEntity first and returns a LoadResult. Only the two
 * profile calls also need the stored AuthDataEntity.
 */
package app.datasource

import app.cms.ConfigEntity
import app.entity.AuthDataEntity
import app.entity.CountryEntity
import app.entity2.DisciplineTagEntity
import app.entity2.PlayerDetailEntity
import app.entity2.PlayerEntity
import app.entity2.TeamDetailsEntity
import app.entity2.TeamEntity
import app.entity2.UserProfileEntity
import app.model.LoadResult

/** Player and team search and details, countries, disciplines and the signed-in user's profile. */
interface FavoritesDataSource {
    /**
     * Both searches take a term and a query string and return summary entities; fetchTeam and
     * fetchPlayer instead return the detail types by id.
     */
    suspend fun searchTeams(config: ConfigEntity, term: String, query: String): LoadResult<List<TeamEntity>>
    suspend fun searchPlayers(config: ConfigEntity, term: String, query: String): LoadResult<List<PlayerEntity>>
    suspend fun fetchTeam(config: ConfigEntity, teamId: String): LoadResult<TeamDetailsEntity>
    suspend fun fetchPlayer(config: ConfigEntity, playerId: String): LoadResult<PlayerDetailEntity>
    suspend fun fetchActivities(config: ConfigEntity): LoadResult<List<DisciplineTagEntity>>
    suspend fun fetchTournamentList(config: ConfigEntity): LoadResult<List<CountryEntity>>
    suspend fun getUserProfile(config: ConfigEntity, authData: AuthDataEntity): LoadResult<UserProfileEntity>
    /**
     * Saving sends the whole UserProfileEntity along with the sendUserFavorites flag and returns a
     * Boolean result.
     */
    suspend fun saveUserFavorites(
        configEntity: ConfigEntity,
        authData: AuthDataEntity,
        userProfileEntity: UserProfileEntity,
        sendUserFavorites: Boolean
    ): LoadResult<Boolean>
}
