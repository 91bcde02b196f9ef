/*
 * Fetches a tournament's teams by putting its id into the configured distribution URL. It parses
 * the JSON array reply into TeamDetailsEntity values and wraps the outcome in LoadResult. The
 * request runs before runCatching, so a failed fetch throws; only parsing errors become
 * LoadResult.failure.
 */
package app.auth2

import app.api.ApiService
import app.cms.ConfigEntity
import app.cms.EnvironmentEntity
import app.cue.auth.toHeader
import app.datasource.CompetitionTeamsDataSource
import app.entity2.TeamDetailsEntity
import app.model.LoadResult
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class TournamentTeamsRepository @Inject constructor(
    private val environment: EnvironmentEntity,
    private val api: ApiService
) : CompetitionTeamsDataSource {

    override suspend fun getTeams(
        config: ConfigEntity,
        tournamentId: String
    ): LoadResult<List<TeamDetailsEntity>> {
        // Every "{competitionId}" occurrence is replaced. If the template has none, the URL is
        // used unchanged.
        val url = config.teamsDistributionApi.replace("{competitionId}", tournamentId)
        val response = api.fetchPlain(environment.cmsKey.toHeader(), url)
        return runCatching {
            val teamsJsonArray = JSONArray(response)
            val teams = mutableListOf<TeamDetailsEntity>()
            for (i in 0 until teamsJsonArray.length()) {
                // A non-object element throws ClassCastException, which runCatching turns into a
                // failure for the whole list.
                val jsonItem = teamsJsonArray.get(i) as JSONObject
                // Missing fields default to "" or 0, so a sparse entry still yields a team.
                // Arguments are positional, so their order must follow TeamDetailsEntity's
                // constructor.
                teams.add(
                    TeamDetailsEntity(
                        jsonItem.optString("discipline", ""),
                        jsonItem.optString("teamCode", ""),
                        jsonItem.optString("teamFederation", ""),
                        jsonItem.optInt("teamId", 0),
                        jsonItem.optString("teamImg", ""),
                        jsonItem.optString("teamImgPath", ""),
                        jsonItem.optString("teamImgSquared", ""),
                        jsonItem.optString("teamImgSquaredPath", ""),
                        jsonItem.optString("teamName", ""),
                        jsonItem.optInt("teamType", 0)
                    )
                )
            }
            teams
        }.fold(
            onSuccess = { teams ->
                LoadResult.success(teams)
            },
            onFailure = { error ->
                LoadResult.failure(error)
            }
        )
    }
}
