/*
 * Derives the ContentApi from a Retrofit instance via NetworkModule.provideContentApi. get()
 * resolves Retrofit from the provider and passes it to the static provideRemoteSource, which
 * throws NullPointerException on a null result.
 */
package app.di;

import app.api.ContentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RemoteSourceFactory implements Factory<ContentApi> {
  private final NetworkModule module;

  /**
   * Read only inside get(); construction does not call it.
   */
  private final Provider<Retrofit> provider;

  public RemoteSourceFactory(NetworkModule module, Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ContentApi get() {
    return provideRemoteSource(module, provider.get());
  }

  public static RemoteSourceFactory create(NetworkModule module, Provider<Retrofit> provider) {
    return new RemoteSourceFactory(module, provider);
  }

  public static ContentApi provideRemoteSource(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideContentApi(retrofit));
  }
}
