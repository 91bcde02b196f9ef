/*
 * Implements SportsDataSource by passing every call unchanged to FavoritesDataSource and returning
 * its LoadResult as is. Nothing is cached, mapped or caught here, so results for empty search
 * text, unknown ids or failing requests are whatever FavoritesDataSource produces. Changing
 * behavior therefore means changing that data source, or adding logic to these methods.
 */
package app.repository

import app.cms.ConfigEntity
import app.datasource.FavoritesDataSource
import app.entity.CountryEntity
import app.entity2.DisciplineTagEntity
import app.entity2.PlayerDetailEntity
import app.entity2.PlayerEntity
import app.entity2.TeamDetailsEntity
import app.entity2.TeamEntity
import app.model.LoadResult
import app.repository2.SportsDataSource
import javax.inject.Inject

class FavoritesRepositoryImpl @Inject constructor(
    private val favoritesDataSource: FavoritesDataSource,
) : SportsDataSource {
    /**
     * term and query are forwarded in the same positions; swapping them here would silently change
     * what is searched.
     */
    override suspend fun searchTeams(
        config: ConfigEntity,
        term: String,
        query: String,
    ): LoadResult<List<TeamEntity>> {
        return favoritesDataSource.searchTeams(config, term, query)
    }

    override suspend fun fetchTournamentList(configEntity: ConfigEntity): LoadResult<List<CountryEntity>> {
        return favoritesDataSource.fetchTournamentList(configEntity)
    }

    override suspend fun fetchActivities(configEntity: ConfigEntity): LoadResult<List<DisciplineTagEntity>> {
        return favoritesDataSource.fetchActivities(configEntity)
    }

    /**
     * Mirrors searchTeams: both strings go through untouched and unvalidated.
     */
    override suspend fun searchPlayers(config: ConfigEntity, term: String, query: String): LoadResult<List<PlayerEntity>> {
        return favoritesDataSource.searchPlayers(config, term, query)
    }

    /**
     * A blank or unknown teamId is not checked here and reaches the data source as given.
     */
    override suspend fun fetchTeam(
        configEntity: ConfigEntity,
        teamId: String,
    ): LoadResult<TeamDetailsEntity> {
        return favoritesDataSource.fetchTeam(configEntity, teamId)
    }

    override suspend fun fetchPlayer(configEntity: ConfigEntity, playerId: String): LoadResult<PlayerDetailEntity> {
        return favoritesDataSource.fetchPlayer(configEntity, playerId)
    }
}
