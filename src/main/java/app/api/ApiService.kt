package app.api

import a6.a_2
import a6.f_2
import a6.i_2
import a6.o_2
import a6.y_2
import com.android.app.framework.api.response.GADResponseItem
import okhttp3.RequestBody

/**
 * Each method needs one response marker, or ResponseConverterFactory defers to its base class.
 */
interface ApiService {
    @f_2
    @ScalarResponse
    suspend fun fetchScalar(
        @i_2("Authorization") bearerToken: String,
        @y_2 url: String
    ): String

    /**
     * Only fetchFeed goes through gson; the others return the raw body as a String.
     */
    @f_2
    @JsonResponse
    suspend fun fetchFeed(
        @i_2("Authorization") bearerToken: String,
        @y_2 url: String
    ): List<GADResponseItem>

    @f_2
    @ScalarResponse
    suspend fun fetchPlain(
        @i_2("Authorization") bearerToken: String,
        @y_2 url: String
    ): String

    @o_2
    @ScalarResponse
    suspend fun postPlain(
        @i_2("Authorization") bearerToken: String,
        @y_2 url: String,
        @a_2 body: RequestBody
    ): String
}
