/*
 * A Retrofit service whose GET and POST calls go to URLs the caller supplies, each with a bearer
 * token in the Authorization header. The marker annotations pick the body converter: the scalar
 * calls return the raw body as a String, and fetchFeed parses JSON into a list of GADResponseItem.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import com.android.app.framework.api.response.GADResponseItem
import okhttp3.RequestBody

interface ApiService {
    @GET
    @ScalarResponse
    suspend fun fetchScalar(
        @Header("Authorization") bearerToken: String,
        @Url url: String
    ): String

    @GET
    @JsonResponse
    suspend fun fetchFeed(
        @Header("Authorization") bearerToken: String,
        @Url url: String
    ): List<GADResponseItem>

    @GET
    @ScalarResponse
    suspend fun fetchPlain(
        @Header("Authorization") bearerToken: String,
        @Url url: String
    ): String

    @POST
    @ScalarResponse
    suspend fun postPlain(
        @Header("Authorization") bearerToken: String,
        @Url url: String,
        @Body body: RequestBody
    ): String
}
