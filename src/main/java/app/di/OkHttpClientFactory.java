/*
 * Assembles the OkHttpClient from two injected dependencies, a Context and an
 * HttpLoggingInterceptor, via NetworkModule.provideOkHttpClient. get() resolves both providers,
 * then calls the static provideOkHttpClient, which rejects a null client with
 * NullPointerException.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the Context provider runs before the interceptor
    // provider. If the first one throws, the second is never asked.
    return provideOkHttpClient(module, contextProvider.get(), loggingInterceptorProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new OkHttpClientFactory(module, contextProvider, loggingInterceptorProvider);
  }

  /**
   * Lets a caller that already holds both objects skip the providers.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule module, Context context,
      HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(context, loggingInterceptor));
  }
}
