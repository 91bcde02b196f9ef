/*
 * Builds Retrofit from an OkHttpClient and a Moshi instance through NetworkModule.provideRetrofit.
 * Both inputs arrive as providers, so the factory can be constructed before either object exists
 * and resolves them only when get() runs. The static provideRetrofit makes the module call and
 * rejects a null Retrofit with NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import com.squareup.moshi.Moshi;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Yields the Moshi that becomes provideRetrofit's second argument.
   */
  private final Provider<Moshi> clockProvider;

  public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> clockProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Retrofit get() {
    // The OkHttpClient is resolved before the Moshi, and both are resolved on every get(). The
    // module builds a Retrofit afresh on each call.
    return provideRetrofit(module, okHttpClientProvider.get(), clockProvider.get());
  }

  public static RetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> clockProvider) {
    return new RetrofitFactory(module, okHttpClientProvider, clockProvider);
  }

  /**
   * Usable directly when both the client and the Moshi are already built.
   */
  public static Retrofit provideRetrofit(NetworkModule module, OkHttpClient okHttpClient,
      Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofit(okHttpClient, moshi));
  }
}
