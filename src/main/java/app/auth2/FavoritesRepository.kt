/*
 * Every data-source method runs its request inside load, so any error other than cancellation
 * comes back as a failed LoadResult instead of being thrown. Responses are mapped field by field
 * into the app's entity types. The profile is read as an untyped map and written back as a flat
 * map of strings. The three favourites kinds travel as comma-joined strings under the keys of
 * FAVOURITE_KEYS, which getUserProfile and saveUserFavorites both walk in the same order.
 */
package app.auth2

import app.cms.ConfigEntity
import app.cms.EnvironmentEntity
import app.cue.auth.toBearerToken
import app.cue.auth.toHeader
import app.datasource.FavoritesDataSource
import app.di.B2cApi
import app.entity.AuthDataEntity
import app.entity.CountryEntity
import app.entity2.DisciplineTagEntity
import app.entity2.HeadshotImgEntity
import app.entity2.PlayerDetailEntity
import app.entity2.PlayerEntity
import app.entity2.SelectionEntity
import app.entity2.TeamDetailsEntity
import app.entity2.TeamEntity
import app.entity2.UserProfileEntity
import app.model.LoadResult
import app.util.toAzureUrl
import kotlin.coroutines.cancellation.CancellationException
import net.openid.appauth.AuthState
import javax.inject.Inject

/**
 * Favourites data from the config's entry points (favourites_players, favourites_teams,
 * favourites_disciplines, country_list), sent with the CMS key; the user's profile from the
 * azureb2c user resource, sent with the signed-in user's access token.
 */
class FavoritesRepository @Inject constructor(
    private val environment: EnvironmentEntity,
    private val api: B2cApi
) : FavoritesDataSource {

    override suspend fun searchTeams(config: ConfigEntity, term: String, query: String): LoadResult<List<TeamEntity>> = load {
        api.teams(environment.cmsKey.toHeader(), config.favouritesTeamsEntryPoint, term, query).result
            .map { TeamEntity(it.id, it.name) }
    }

    override suspend fun searchPlayers(config: ConfigEntity, term: String, query: String): LoadResult<List<PlayerEntity>> = load {
        api.players(environment.cmsKey.toHeader(), config.favouritesPlayersEntryPoint, term, query).result
            .map { PlayerEntity(it.id, it.name) }
    }

    // A team's details are the first element of the list served under the team's id.
    override suspend fun fetchTeam(config: ConfigEntity, teamId: String): LoadResult<TeamDetailsEntity> = load {
        // first() throws on an empty list, which load turns into a failure; this.teamId is needed
        // because a bare teamId inside run would resolve to the function parameter, not the
        // response field.
        api.getTeamDetails(environment.cmsKey.toHeader(), "${config.favouritesTeamsEntryPoint}/$teamId").first().run {
            TeamDetailsEntity(discipline, teamCode, teamFederation, this.teamId, teamImg, teamImgPath,
                teamImgSquared, teamImgSquaredPath, teamName, teamType)
        }
    }

    override suspend fun fetchPlayer(config: ConfigEntity, playerId: String): LoadResult<PlayerDetailEntity> = load {
        // Here the response is a single object, a missing headshot image maps to a null
        // HeadshotImgEntity, and this.playerId reads the response's id rather than the parameter.
        api.getPlayerDetail(environment.cmsKey.toHeader(), "${config.favouritesPlayersEntryPoint}/$playerId").run {
            PlayerDetailEntity(federationCode, federationName, firstName, gender,
                headshotImg?.run { HeadshotImgEntity(slug, selfUrl, title, templateUrl, thumbnailUrl, format) },
                lastName, name, this.playerId)
        }
    }

    override suspend fun fetchActivities(config: ConfigEntity): LoadResult<List<DisciplineTagEntity>> = load {
        api.getDisciplineTags(environment.cmsKey.toHeader(), config.favouritesDisciplinesEntryPoint).result
            .map { DisciplineTagEntity(it.id, it.text, it.tag) }
    }

    override suspend fun fetchTournamentList(config: ConfigEntity): LoadResult<List<CountryEntity>> = load {
        // Unlike the other lists, the country response is mapped directly, with no result wrapper
        // to unpack.
        api.getCountries(environment.cmsKey.toHeader(), config.countryList)
            .map { CountryEntity(it.name, it.countryCode, it.alpha3) }
    }

    override suspend fun getUserProfile(config: ConfigEntity, authData: AuthDataEntity): LoadResult<UserProfileEntity> = load {
        // The profile arrives as an untyped map, so each field is read by key; a malformed stored
        // AuthState makes jsonDeserialize in bearerToken throw, which load reports as a failure.
        val profile = api.getRawMap(config.azureb2c.toAzureUrl(), authData.bearerToken())
        // A missing key gives null, and any other value becomes its string form, so the required
        // fields below fall back to an empty string.
        fun text(key: String) = profile[key]?.toString()
        // Favourites are built in FAVOURITE_KEYS order: for example "12,,34" under
        // favouritePlayers gives two PLAYERS selections, 12 and 34, because empty pieces are
        // dropped, and an absent key gives none. The consent flags use a safe cast, so a value
        // that is not a Boolean becomes null.
        UserProfileEntity(
            id = text("id").orEmpty(),
            dateOfBirth = text("dateOfBirth").orEmpty(),
            firstName = text("firstName").orEmpty(),
            lastName = text("lastName").orEmpty(),
            countryName = text("countryName"),
            email = text("email"),
            threeLetterCountry = text("threeLetterCountry"),
            favourites = FAVOURITE_KEYS.flatMap { (key, type) ->
                text(key).orEmpty().split(",").filter { it.isNotEmpty() }.map { SelectionEntity(it, type = type) }
            },
            agreedToPrivacyPolicy = profile["agreedToPrivacyPolicy"] as? Boolean,
            agreedToTermsAndConditions = profile["agreedToTermsAndConditions"] as? Boolean,
            residentMarketingAllowed = profile["residentMarketingAllowed"] as? Boolean,
            createdDateTime = text("createdDateTime"),
        )
    }

    /**
     * Sends the editable fields; the favourites, one comma-joined id list a kind, only when
     * [sendUserFavorites] is set.
     */
    override suspend fun saveUserFavorites(
        configEntity: ConfigEntity,
        authData: AuthDataEntity,
        userProfileEntity: UserProfileEntity,
        sendUserFavorites: Boolean
    ): LoadResult<Boolean> = load {
        // Only these five fields are always sent, and null country values go out as empty strings.
        val profile = with(userProfileEntity) {
            mutableMapOf(
                "dateOfBirth" to dateOfBirth,
                "firstName" to firstName,
                "lastName" to lastName,
                "countryName" to countryName.orEmpty(),
                "threeLetterCountry" to threeLetterCountry.orEmpty(),
            )
        }
        // With the flag off, the favourites keys are left out of the map entirely; with it on, a
        // kind with no selections is sent as an empty string.
        if (sendUserFavorites) {
            // Each kind's selections are filtered by type and joined with commas after that kind's
            // label mapper is applied to each one.
            FAVOURITE_KEYS.forEach { (key, type) ->
                val labels = when (type) {
                    SelectionEntity.SelectionType.DISCIPLINES -> PartLabelMapperOne
                    SelectionEntity.SelectionType.PLAYERS -> PartLabelMapperTwo
                    else -> PartLabelMapperThree
                }
                profile[key] = userProfileEntity.favourites.filter { it.type == type }.joinToString(",", transform = labels)
            }
        }
        val response = api.updateProfile(configEntity.azureb2c.toAzureUrl(), authData.bearerToken(), profile)
        // A non-success response becomes an exception so load reports it as a failure carrying the
        // HTTP code; true is returned only after a successful update.
        if (!response.isSuccessful) throw IllegalStateException("Error saving user profile: ${response.code()}")
        true
    }

    /**
     * Rebuilds the AuthState from its stored JSON on every call; a state without an access token
     * is not rejected here.
     */
    private fun AuthDataEntity.bearerToken() =
        AuthState.jsonDeserialize(authState).accessToken.orEmpty().toBearerToken()

    /**
     * Inline so that block can call the suspending API functions of the enclosing suspend
     * function.
     */
    private inline fun <T> load(block: () -> T): LoadResult<T> =
        try {
            LoadResult.success(block())
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops; folding it into a
            // failure would hide the cancel.
            throw e
        } catch (e: Throwable) {
            LoadResult.failure(e)
        }

    private companion object {
        /**
         * This order sets the order of favourites in a loaded profile and the order of keys added
         * on save.
         */
        val FAVOURITE_KEYS = listOf(
            "favouriteDisciplines" to SelectionEntity.SelectionType.DISCIPLINES,
            "favouritePlayers" to SelectionEntity.SelectionType.PLAYERS,
            "favouriteTeams" to SelectionEntity.SelectionType.TEAMS,
        )
    }
}
