/*
 * Derives the ApiService from a Retrofit instance through NetworkModule.provideForgeApi. get()
 * resolves Retrofit from the provider and passes it to the static provideClientConfig.
 */
package app.di;

import app.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ClientConfigFactory implements Factory<ApiService> {
  private final NetworkModule module;

  /**
   * Each get() asks this provider again. Whether successive ApiService objects share one Retrofit
   * depends on what the provider returns.
   */
  private final Provider<Retrofit> provider;

  public ClientConfigFactory(NetworkModule module, Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ApiService get() {
    return provideClientConfig(module, provider.get());
  }

  public static ClientConfigFactory create(NetworkModule module, Provider<Retrofit> provider) {
    return new ClientConfigFactory(module, provider);
  }

  /**
   * Creates the ApiService from the Retrofit argument via module.provideForgeApi. A null return
   * throws NullPointerException.
   */
  public static ApiService provideClientConfig(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideForgeApi(retrofit));
  }
}
