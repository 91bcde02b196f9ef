/*
 * Wraps calls to VbtvApi for login, bucket and content fetches, passing each raw reply through its
 * mapper and returning a LoadResult instead of throwing. All three methods share one shape: call
 * the API, map the reply, and turn any non-cancellation error into a failure holding an
 * IllegalStateException with the cause attached. The two fetches send the token in bearer form and
 * treat HTTP 401 as a successful result flagged unauthorized, so callers can tell a rejected token
 * from a failed request.
 */
package app.auth2

import app.api.VbtvApi
import app.cue.auth.toBearerToken
import app.datasource.VbtvDataSource
import app.mapper.BucketMapper
import app.mapper.VbtvContentMapper
import app.mapper.VbtvLoginMapper
import app.model.LoadResult
import app.model.vbtv.VbtvBucket
import app.model.vbtv.VbtvContent
import app.model.vbtv.VbtvContentResponse
import app.model.vbtv.VbtvLogin
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class VbtvRepositoryImpl @Inject constructor(
    private val moshi: Moshi,
    private val loginMapper: VbtvLoginMapper,
    private val contentMapper: VbtvContentMapper,
    private val bucketMapper: BucketMapper,
    private val api: VbtvApi
) : VbtvDataSource {

    override suspend fun login(
        realm: String,
        apiKey: String,
        app: String,
        url: String
    ): LoadResult<VbtvLogin> {
        return try {
            val login = api.loginVbtv(realm, apiKey, app, url)
            LoadResult.success(loginMapper.map(login))
        } catch (e : CancellationException) {
            throw e
        } catch (t : Throwable) {
            t.printStackTrace()
            LoadResult.failure(IllegalStateException("Vbtv login failed", t))
        }
    }

    override suspend fun fetchSession(
        authorisationToken: String,
        realm: String,
        apiKey: String,
        app: String,
        url: String
    ): LoadResult<VbtvContentResponse<VbtvBucket>> {
        return try {

            val response = api.fetchBuckets(authorisationToken.toBearerToken(), realm, apiKey, app, url)
            // A 401 yields success with unauthorized = true and no payload, not a failure.
            if (response.code() == 401) {
                LoadResult.success(VbtvContentResponse<VbtvBucket>(unauthorized = true, null))
            }else{
                // Any other status code reaches here; if body() is null the !! throws, and the
                // catch below turns that into a failure.
                val mapped = bucketMapper.toBucket(response.body()!!)
                LoadResult.success(VbtvContentResponse<VbtvBucket>(unauthorized = false, mapped))
            }
        } catch (e : CancellationException) {
            throw e
        } catch (t : Throwable) {
            t.printStackTrace()
            LoadResult.failure(IllegalStateException("Vbtv bucket failed", t))
        }
    }

    override suspend fun fetchSessionEntity(
        authorisationToken: String,
        realm: String,
        apiKey: String,
        app: String,
        url: String
    ): LoadResult<VbtvContentResponse<VbtvContent>> {
        return try {

            val response =  api.fetchContents(authorisationToken.toBearerToken(), realm, apiKey, app, url)
            if (response.code() == 401) {
                LoadResult.success(VbtvContentResponse<VbtvContent>(unauthorized = true, null))
            }else{
                // Same path as fetchSession, but the body goes through contentMapper instead of
                // bucketMapper.
                val mapped = contentMapper.map(response.body()!!)
                LoadResult.success(VbtvContentResponse<VbtvContent>(unauthorized = false, mapped))
            }
        } catch (e : CancellationException) {
            throw e
        } catch (t : Throwable) {
            t.printStackTrace()
            LoadResult.failure(IllegalStateException("Vbtv content failed", t))
        }
    }
}
