/*
 * Sends the given Authorization value to a caller-supplied URL and returns the body as a String.
 */
package app.api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface TokenService {
    @ScalarResponse
    @GET
    suspend fun fetchToken(
        @Header("Authorization") basicAuth: String,
        @Url
        url: String
    ): String
}
