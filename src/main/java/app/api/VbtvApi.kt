/*
 * A Retrofit interface whose calls all send the Realm, x-api-key and app headers to an endpoint
 * the caller supplies. Login sends no Authorization header. The bucket and content fetches add a
 * bearer token.
 */
package app.api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import com.android.app.framework.api.response.vbtv.VbtvBucketRemote
import com.android.app.framework.api.response.vbtv.VbtvContentRemote
import com.android.app.framework.api.response.vbtv.VbtvLoginRemote
import retrofit2.Response

interface VbtvApi {
    @POST
    suspend fun loginVbtv(
        @Header("Realm") realm: String,
        @Header("x-api-key") vbtvApiKey: String,
        @Header("app") app: String,
        @Url endpoint: String
    ): VbtvLoginRemote

    /**
     * The result is wrapped in Response, so a non-2xx reply comes back with its status code rather
     * than being thrown as an HttpException.
     */
    @GET
    suspend fun fetchBuckets(
        @Header("Authorization") bearerToken: String,
        @Header("Realm") realm: String,
        @Header("x-api-key") vbtvApiKey: String,
        @Header("app") app: String,
        @Url endpoint: String
    ): Response<VbtvBucketRemote>

    @GET
    suspend fun fetchContents(
        @Header("Authorization") bearerToken: String,
        @Header("Realm") realm: String,
        @Header("x-api-key") vbtvApiKey: String,
        @Header("app") app: String,
        @Url endpoint: String
    ): Response<VbtvContentRemote>
}
