/*
 * Singleton that holds the JSON media type for request bodies and builds OkHttp clients with one
 * timeout used for connect, read and write.
 */
package app.resources;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HttpClients {
    @NotNull
    public static final HttpClients INSTANCE = new HttpClients();

    @Nullable
    private static final MediaType jsonMediaType = MediaType.Companion.parse("application/json; charset=utf-8");
    private HttpClients() {}

    @Nullable
    public final MediaType getJsonMediaType() {
        return jsonMediaType;
    }

    /**
     * Each call builds a separate client. For example, 10000 gives 10 seconds for each of the
     * three phases.
     */
    @NotNull
    public final OkHttpClient createHttpClient(long milliseconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(milliseconds, TimeUnit.MILLISECONDS)
                .readTimeout(milliseconds, TimeUnit.MILLISECONDS)
                .writeTimeout(milliseconds, TimeUnit.MILLISECONDS)
                .build();
    }
}
