/*
 * Obtains a TokenService from a Retrofit instance by calling NetworkModule.provideCmsApi. get()
 * resolves Retrofit from the provider and forwards it to the static provideSessionConfig, which
 * throws NullPointerException if the module returns null.
 */
package app.di;

import app.api.TokenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SessionConfigFactory implements Factory<TokenService> {
  private final NetworkModule module;

  /**
   * Queried on every get(); the factory caches neither the Retrofit nor the TokenService.
   */
  private final Provider<Retrofit> provider;

  public SessionConfigFactory(NetworkModule module, Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public TokenService get() {
    return provideSessionConfig(module, provider.get());
  }

  public static SessionConfigFactory create(NetworkModule module, Provider<Retrofit> provider) {
    return new SessionConfigFactory(module, provider);
  }

  public static TokenService provideSessionConfig(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideCmsApi(retrofit));
  }
}
