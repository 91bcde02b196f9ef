/*
 * Downloads CUE JSON with OkHttp, timed through Firebase Performance, and returns the body as a
 * string or null. The URL is filled in from a string resource template using the API key and the
 * server base. A non-success status, a missing body or an IOException each give null.
 */
package data.cue

import android.content.Context
import android.util.Log
import app.config.BuildConfig
import app.resources.HttpClients
import app.util2.IoUtils
import com.selrodor.live.R
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.util.zip.GZIPInputStream
import okhttp3.Request

class CUENetworkDataSource(private val context: Context) {
    private var logEnabled = false
    private val tag = "CUENetworkDataRepository"
    private val timeoutMillis = 60_000L

    fun downloadData(apiKey: String): String? {
        val url = buildEndpointUrl(context, apiKey)
        // Each download asks createHttpClient for a client with the 60_000 ms timeout.
        val okHttpClient = HttpClients.INSTANCE.createHttpClient(timeoutMillis)
        // Setting Accept-Encoding by hand turns off OkHttp's transparent decompression, so the
        // body is unwrapped with GZIPInputStream below when the server says gzip.
        val request = Request.Builder()
            .addHeader("Accept-Encoding", "gzip")
            .url(url)
            .build()
        try {
            val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            // use closes the response on every path, including the early return of the body.
            response.use {
                if (response.isSuccessful) {
                    return response.body?.let {
                        val gzipped = "gzip".equals(response.header("Content-Encoding"), ignoreCase = true)
                        IoUtils.readStream(if (gzipped) GZIPInputStream(it.byteStream()) else it.byteStream())
                    }
                }
            }
        } catch (ex: IOException) {
            if (logEnabled) {
                Log.w(tag, "Fail to download data: ${ex.message}", ex)
            }
        }
        return null
    }

    companion object {
        /**
         * The API key and the content server's base URL are
         * substituted into the string resource template.
         */
        private fun buildEndpointUrl(context: Context, apiKey: String) = context.getString(R.string.cue_endpoint_url_template, apiKey,
            BuildConfig.SERVER)
    }
}
