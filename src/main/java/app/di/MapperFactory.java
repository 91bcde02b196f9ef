/*
 * Adapts the AppPreferences from the injected provider into a PreferencesDataSource via
 * RepositoryBindingModule.providePreferencesDataSource. get() resolves AppPreferences again on
 * each call, so the factory keeps no preferences object between calls. create and the public
 * constructor are interchangeable ways to build the factory.
 */
package app.di;

import app.auth2.AppPreferences;
import app.datasource.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapperFactory implements Factory<PreferencesDataSource> {
  private final RepositoryBindingModule module;

  /**
   * Called only inside get(). A null provider is not noticed until the first get().
   */
  private final Provider<AppPreferences> provider;

  public MapperFactory(RepositoryBindingModule module, Provider<AppPreferences> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PreferencesDataSource get() {
    return provideMapper(module, provider.get());
  }

  public static MapperFactory create(RepositoryBindingModule module,
      Provider<AppPreferences> provider) {
    return new MapperFactory(module, provider);
  }

  /**
   * Exposes AppPreferences as PreferencesDataSource through module.providePreferencesDataSource.
   * A null result is rejected with NullPointerException rather than injected.
   */
  public static PreferencesDataSource provideMapper(RepositoryBindingModule module,
      AppPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(module.providePreferencesDataSource(preferences));
  }
}
