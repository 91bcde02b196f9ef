package app.api

import a6.f_2
import a6.i_2
import a6.y_2

interface TokenService {
    /**
     * ScalarResponse sends this response body to the scalar converter, not gson.
     */
    @ScalarResponse
    @f_2
    suspend fun fetchToken(
        @i_2("Authorization") basicAuth: String,
        @y_2
        url: String
    ): String
}
