package app.cue.auth

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The mock flavor's interceptor: sends [token], when there is one, as the bearer of each request.
 */
class AuthInterceptor(private val context: Context, private val token: String?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(
            if (token == null) request else request.newBuilder().header("Authorization", token.toBearerToken()).build()
        )
    }
}
