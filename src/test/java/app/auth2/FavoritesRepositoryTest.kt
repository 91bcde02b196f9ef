/*
 * Tests FavoritesRepository against an in-memory B2cApi. updateProfile keeps the last profile map
 * in stored and answers with status. getRawMap returns that map plus a privacy flag, so a save
 * followed by a read goes through the repository's own mapping in both directions. Only these two
 * profile calls are served; every other API call throws.
 */
package app.auth2

import app.cms.EnvironmentEntity
import app.di.B2cApi
import app.entity.AuthDataEntity
import app.entity2.SelectionEntity
import app.entity2.SelectionEntity.SelectionType
import app.entity2.UserProfileEntity
import app.mapper.ConfigMapper
import app.model.LoadResult
import com.android.app.framework.api.response.config.ConfigRemote
import com.android.app.framework.api.response.config.EntryPoints
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** The profile job: favourites go out one comma-joined id list a kind and come back as selections. */
@RunWith(RobolectricTestRunner::class)
class FavoritesRepositoryTest {

    /**
     * Shared between the fake's write and its read, so what the repository saved is exactly what
     * it reads back.
     */
    private var stored: Map<String, String> = emptyMap()
    /**
     * Below 300, the fake answers success with this code; otherwise it returns an error response
     * with an empty body.
     */
    private var status = 204

    private val api = object : B2cApi {
        override suspend fun updateProfile(url: String, data: String, profile: Map<String, String>): Response<Unit> {
            stored = profile
            return if (status < 300) Response.success(status, Unit) else Response.error(status, "".toResponseBody())
        }
        // The privacy flag is added on every read, whatever the save sent, so the test can check
        // that it reaches the read profile.
        override suspend fun getRawMap(url: String, data: String): Map<String, Any> = stored + ("agreedToPrivacyPolicy" to true)
        override suspend fun players(data: String, url: String, term: String, query: String, type: String) = throw UnsupportedOperationException()
        override suspend fun teams(data: String, url: String, term: String, query: String, type: String) = throw UnsupportedOperationException()
        override suspend fun getPlayerDetail(data: String, url: String) = throw UnsupportedOperationException()
        override suspend fun getTeamDetails(data: String, url: String) = throw UnsupportedOperationException()
        override suspend fun getCountries(data: String, url: String) = throw UnsupportedOperationException()
        override suspend fun deleteResource(url: String, token: String) = throw UnsupportedOperationException()
        override suspend fun getDisciplineTags(data: String, url: String) = throw UnsupportedOperationException()
    }
    private val config = ConfigMapper().toConfig(ConfigRemote(entryPoints = EntryPoints(azureb2c = "http://b2c")))
    private val repository = FavoritesRepository(EnvironmentEntity("", "key"), api)
    private val auth = AuthDataEntity("{}")

    @Test
    fun favouritesAreSavedByKindAndReadBack() = runBlocking {
        val profile = UserProfileEntity(id = "u1", firstName = "Ana", favourites = listOf(
            SelectionEntity("beach", type = SelectionType.DISCIPLINES),
            SelectionEntity("p1", type = SelectionType.PLAYERS), SelectionEntity("p2", type = SelectionType.PLAYERS),
            SelectionEntity("t1", type = SelectionType.TEAMS)))

        assertEquals(LoadResult.success(true), repository.saveUserFavorites(config, auth, profile, true))
        // The two player favourites are joined with a comma, in the order given, under one key for
        // their kind.
        assertEquals("p1,p2", stored["favouritePlayers"])

        val read = (repository.getUserProfile(config, auth) as LoadResult.Success).data
        assertEquals("Ana", read.firstName)
        // Ids and types come back in the order they were saved, across all three kinds.
        assertEquals(profile.favourites.map { it.id to it.type }, read.favourites.map { it.id to it.type })
        assertEquals(true, read.agreedToPrivacyPolicy)
    }

    @Test
    fun aRefusedSaveIsAnError() = runBlocking {
        // A 401 makes the fake return an error response, which saveUserFavorites is expected to
        // report as a LoadResult.Error.
        status = 401
        assertTrue(repository.saveUserFavorites(config, auth, UserProfileEntity(), false) is LoadResult.Error)
        assertEquals(null, stored["favouriteTeams"])
    }
}
