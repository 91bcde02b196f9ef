/*
 * Checks how FetchAlbumsUseCase handles a 401, using the real repositories over a VbtvApi object.
 * Its fetchContents accepts only the bearer string in `accepted`, its loginVbtv always returns the
 * token "fresh", and every call is appended to `requests`, so the order of calls can be asserted.
 * The config starts with the token "expired", and `configSource` records in `saved` each token
 * passed to savePreferences. The API and config methods this flow must not reach throw
 * UnsupportedOperationException.
 */
package app.usecase

import app.api.VbtvApi
import app.cms.ConfigEntity
import app.cms.MenuEntity
import app.entity.AppPreferencesEntity
import app.mapper.BucketMapper
import app.mapper.ConfigMapper
import app.mapper.VbtvContentMapper
import app.mapper.VbtvLoginMapper
import app.model.LoadResult
import app.repository.VbtvRepositoryImpl
import app.repository2.ConfigSource
import com.android.app.framework.api.response.config.ConfigRemote
import com.android.app.framework.api.response.vbtv.VbtvBucketContentRemote
import com.android.app.framework.api.response.vbtv.VbtvBucketRemote
import com.android.app.framework.api.response.vbtv.VbtvContentRemote
import com.android.app.framework.api.response.vbtv.VbtvLoginRemote
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import app.auth2.VbtvRepositoryImpl as VbtvRemote

/** The video job: a request refused with 401 logs in again, keeps the new token and retries once. */
class FetchAlbumsUseCaseTest {

    private val requests = mutableListOf<String>()
    /**
     * A config mapped from an empty ConfigRemote, with preferences whose token is "expired", so
     * the first content request goes out with a token the API refuses.
     */
    private val config = ConfigMapper().toConfig(ConfigRemote()).apply {
        userPreferences = AppPreferencesEntity(0, false, "expired")
    }
    private val saved = mutableListOf<String>()
    /**
     * The only bearer value that gets content back; a test may change it before running so that
     * even the renewed token is refused.
     */
    private var accepted = "Bearer fresh"

    private val api = object : VbtvApi {
        override suspend fun loginVbtv(realm: String, vbtvApiKey: String, app: String, endpoint: String) =
            VbtvLoginRemote("fresh", "refresh").also { requests += "login $endpoint" }

        override suspend fun fetchBuckets(bearerToken: String, realm: String, vbtvApiKey: String, app: String, endpoint: String) =
            throw UnsupportedOperationException()

        override suspend fun fetchContents(bearerToken: String, realm: String, vbtvApiKey: String, app: String, endpoint: String): Response<VbtvContentRemote> {
            requests += "content $bearerToken"
            // Any other token gets a 401 with an empty body, which is the response that starts the
            // login and retry.
            return if (bearerToken == accepted) Response.success(VbtvContentRemote(listOf(
                VbtvBucketRemote("LIVE", "Live", listOf(VbtvBucketContentRemote(7, "VOD", "FREE", "Final", null, true))))))
            else Response.error(401, "".toResponseBody())
        }
    }

    private val configSource = object : ConfigSource {
        override suspend fun fetchConfig() = LoadResult.success(config)
        override suspend fun savePreferences(preferences: AppPreferencesEntity): LoadResult<Boolean> {
            // Records only the token, so the test can check that just the renewed token was saved,
            // and only once.
            saved += preferences.vbtvAuthToken
            return LoadResult.success(true)
        }
        override suspend fun fetchConfigFromUrl(url: String): LoadResult<MenuEntity> = throw UnsupportedOperationException()
        override suspend fun fetchConfigResult(config: ConfigEntity, type: MenuEntity.MenuKind, forceRefresh: Boolean): LoadResult<MenuEntity> =
            throw UnsupportedOperationException()
    }

    @Test
    fun anExpiredTokenIsReplacedAndTheRequestRetried() = runBlocking {
        // Real mappers are wired in, so the bucket assertions below also cover the mapping of the
        // remote response.
        val repository = VbtvRepositoryImpl(VbtvRemote(Moshi.Builder().build(), VbtvLoginMapper(), VbtvContentMapper(BucketMapper()), BucketMapper(), api))

        val result = FetchAlbumsUseCase(repository, configSource)
            .execute(LoginUseCase.Params("realm", "key", "app", "http://vbtv/content", "http://vbtv/login"))

        val bucket = (result as LoadResult.Success).data.buckets.single()
        assertEquals("Final", bucket.contentList.single().title)
        // The exact order: one refused request with the expired token, one login at the login
        // endpoint from Params, and one retry with the new token. A further login or retry would
        // make the list longer.
        assertEquals(listOf("content Bearer expired", "login http://vbtv/login", "content Bearer fresh"), requests)
        // The renewed token is saved once through the config source.
        assertEquals(listOf("fresh"), saved)
    }

    @Test
    fun aRequestRefusedAgainAfterTheNewLoginGivesAFailure() = runBlocking {
        // With this value, the renewed "Bearer fresh" is refused too, so the retry also gets a 401
        // and the use case must return an error.
        accepted = "Bearer other"
        val repository = VbtvRepositoryImpl(VbtvRemote(Moshi.Builder().build(), VbtvLoginMapper(), VbtvContentMapper(BucketMapper()), BucketMapper(), api))

        val result = FetchAlbumsUseCase(repository, configSource)
            .execute(LoginUseCase.Params("realm", "key", "app", "http://vbtv/content", "http://vbtv/login"))

        assertTrue(result is LoadResult.Error)
    }
}
