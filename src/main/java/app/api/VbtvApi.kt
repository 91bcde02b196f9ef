package app.api

import a6.f_2
import a6.i_2
import a6.o_2
import a6.y_2
import com.android.app.framework.api.response.vbtv.VbtvBucketRemote
import com.android.app.framework.api.response.vbtv.VbtvContentRemote
import com.android.app.framework.api.response.vbtv.VbtvLoginRemote
import x5.s_2

/**
 * These methods carry neither response marker, so ResponseConverterFactory hands their converter
 * lookup to its base class.
 */
interface VbtvApi {
    @o_2
    suspend fun loginVbtv(
        @i_2("Realm") realm: String,
        @i_2("x-api-key") vbtvApiKey: String,
        @i_2("app") app: String,
        @y_2 endpoint: String
    ): VbtvLoginRemote

    /**
     * Sends the same Realm, x-api-key and app headers as loginVbtv, plus the bearer token.
     */
    @f_2
    suspend fun fetchBuckets(
        @i_2("Authorization") bearerToken: String,
        @i_2("Realm") realm: String,
        @i_2("x-api-key") vbtvApiKey: String,
        @i_2("app") app: String,
        @y_2 endpoint: String
    ): s_2<VbtvBucketRemote>

    @f_2
    suspend fun fetchContents(
        @i_2("Authorization") bearerToken: String,
        @i_2("Realm") realm: String,
        @i_2("x-api-key") vbtvApiKey: String,
        @i_2("app") app: String,
        @y_2 endpoint: String
    ): s_2<VbtvContentRemote>
}
