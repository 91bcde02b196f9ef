/*
 * Retrofit interface for the B2C backend, and every call is a suspend function. Each method takes
 * the full target URL through @Url and the Authorization header value as an argument, so callers
 * pass both on every call. Methods that return a parsed body throw Retrofit's HttpException on a
 * non-2xx status, while updateProfile and deleteResource return Response<Unit>, so their callers
 * must check the status themselves.
 */
package app.di

import com.android.app.framework.api.response.CountryRemote
import com.android.app.framework.api.response.DisciplineTagResultRemote
import com.android.app.framework.api.response.PlayerDetailRemote
import com.android.app.framework.api.response.PlayerResultRemote
import com.android.app.framework.api.response.TeamDetailsRemote
import com.android.app.framework.api.response.TeamResultRemote
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface B2cApi {
    /**
     * Search call that sends term, q and _type as query parameters after the given URL. _type
     * defaults to "query", so callers usually set only term and q.
     */
    @GET
    suspend fun players(
        @Header("Authorization") data: String,
        @Url url: String,
        @Query("term") term: String,
        @Query("q") query: String,
        @Query("_type") type: String = "query"
    ): PlayerResultRemote

    @GET
    suspend fun teams(
        @Header("Authorization") data: String,
        @Url url: String,
        @Query("term") term: String,
        @Query("q") query: String,
        @Query("_type") type: String = "query"
    ): TeamResultRemote

    @GET
    suspend fun getPlayerDetail(
        @Header("Authorization") data: String,
        @Url url: String
    ): PlayerDetailRemote

    @GET
    suspend fun getTeamDetails(
        @Header("Authorization") data: String,
        @Url url: String
    ): List<TeamDetailsRemote>

    @GET
    suspend fun getCountries(
        @Header("Authorization") data: String,
        @Url url: String
    ): List<CountryRemote>

    /**
     * The role of each parameter comes from its annotation, not its position. The map is written
     * as a flat JSON object of string values by the Moshi converter.
     */
    @PUT
    suspend fun updateProfile(
        @Url url: String,
        @Header("Authorization") data: String,
        @Body profile: Map<String, String>
    ): Response<Unit>

    @DELETE
    suspend fun deleteResource(
        @Url url: String,
        @Header("Authorization") token: String
    ): Response<Unit>

    @GET
    suspend fun getDisciplineTags(
        @Header("Authorization") data: String,
        @Url url: String
    ): DisciplineTagResultRemote

    /**
     * Returns the JSON untyped, so Moshi gives nested objects as maps, arrays as lists and every
     * number as Double.
     */
    @GET
    suspend fun getRawMap(@Url url: String, @Header("Authorization") data: String): Map<String, Any>
}
