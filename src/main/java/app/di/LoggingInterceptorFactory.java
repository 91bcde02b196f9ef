/*
 * Supplies OkHttp's HttpLoggingInterceptor from NetworkModule.provideLoggingInterceptor, taking no
 * dependency but the module; get() simply forwards to the static provideLoggingInterceptor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static LoggingInterceptorFactory create(NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule module) {
    // The interceptor's configuration is left entirely to the module; this line only forbids a
    // null result.
    return Preconditions.checkNotNullFromProvides(module.provideLoggingInterceptor());
  }
}
