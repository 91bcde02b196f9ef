/*
 * Network and storage bindings. The shared OkHttpClient has 20-second timeouts and, in the mock
 * flavor, an AuthInterceptor. It backs the Retrofit behind ApiService and TokenService. B2cApi and
 * VbtvApi each build their own client without those timeouts or that interceptor. The module also
 * provides the preferences DataStore and the Moshi instance.
 */
package app.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.api.ApiService
import app.api.ResponseConverterFactory
import app.api.TokenService
import app.api.VbtvApi
import app.config.BuildConfig
import app.cue.auth.AuthDataStore
import app.cue.auth.AuthInterceptor
import app.repository.ValueHolder
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
class NetworkModule {

    private val Context.dataStore by preferencesDataStore(name = "forge_data_store")
    /**
     * Used for all four timeouts in provideOkHttpClient. The call timeout caps the whole call at
     * 20 s even if each phase stays within its own limit.
     */
    private val timeoutSeconds = 20L

    @Singleton
    @Provides
    fun provideDataStore(context: Context): DataStore<Preferences> = context.dataStore

    @Singleton
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // With level NONE the interceptor passes traffic through without logging anything.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    @Singleton
    @Provides
    fun provideMoshi(): Moshi {
        // The reflective Kotlin adapter is registered with add() here and with addLast() in the
        // two API providers below.
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    @Singleton
    @Provides
    fun provideB2cApi(): B2cApi {
        // This client sets no timeouts, so OkHttp's defaults apply: 10 s each for connect, read
        // and write, and no call timeout.
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE

        val httpClient = OkHttpClient.Builder()
            .addInterceptor(logging)
            .build()
        // Retrofit requires a base URL, but every B2cApi method passes @Url. An absolute URL
        // replaces the base, and a relative one is resolved against it.
        return Retrofit.Builder()
            .baseUrl("https://a.b.c/")
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
                )
            )
            .client(httpClient)
            .build().create(B2cApi::class.java)

    }

    // Builds its own client and Retrofit instance; the injected Retrofit is not used.
    @Singleton
    @Provides
    fun provideVbtvApi(retrofit: Retrofit): VbtvApi {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(logging)
            .build()
        return Retrofit.Builder()
            .baseUrl("https://a.b.c/")
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder()
                        .addLast(KotlinJsonAdapterFactory())
                        .build()
                )
            )
            .client(httpClient)
            .build().create(VbtvApi::class.java)
    }
    /**
     * Exposes the same AuthDataStore object under the ValueHolder type.
     */
    @Singleton
    @Provides
    fun provideStore(store: AuthDataStore): ValueHolder = store

    @Singleton
    @Provides
    fun provideOkHttpClient(
        context: Context,
        logging: HttpLoggingInterceptor
    ): OkHttpClient {
        // Interceptors run in the order they are added, so logging sees each request before
        // AuthInterceptor changes it.
        val clientBuilder = OkHttpClient.Builder()
            .addInterceptor(logging)
            .callTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
        // Only the "mock" flavor adds AuthInterceptor. Every other flavor sends requests through
        // the logging interceptor alone.
        if (BuildConfig.FLAVOR == "mock") {
            clientBuilder.addInterceptor(AuthInterceptor(context, null))
        }
        return clientBuilder.build()
    }

    /**
     * Combines the Moshi and scalars converters in a ResponseConverterFactory for every service
     * created from this Retrofit.
     */
    @Singleton
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://a.b.c/")
            .client(okHttpClient)
            .addConverterFactory(ResponseConverterFactory(MoshiConverterFactory.create(moshi), ScalarsConverterFactory.create()))
            .build()

    /**
     * ApiService and TokenService share this Retrofit, so both get the timeouts and the mock-flavor
     * interceptor.
     */
    @Singleton
    @Provides
    fun provideForgeApi(
        retrofit: Retrofit
    ): ApiService = retrofit.create(ApiService::class.java)

    @Singleton
    @Provides
    fun provideCmsApi(
        retrofit: Retrofit
    ): TokenService = retrofit.create(TokenService::class.java)

    companion object
}
