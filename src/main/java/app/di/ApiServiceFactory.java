/*
 * Supplies an EnvironmentEntity by passing a BaseCatalog from the injected provider to
 * SdkModule.provideTracker. get() fetches the catalog again on each call and delegates to the
 * static provideApiService, which rejects a null result with NullPointerException.
 */
package app.di;

import app.cms.EnvironmentEntity;
import app.core.BaseCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<EnvironmentEntity> {
  private final SdkModule module;

  /**
   * Asked for a catalog once per get(); the factory keeps no catalog of its own.
   */
  private final Provider<BaseCatalog> provider;

  public ApiServiceFactory(SdkModule module, Provider<BaseCatalog> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public EnvironmentEntity get() {
    return provideApiService(module, provider.get());
  }

  public static ApiServiceFactory create(SdkModule module, Provider<BaseCatalog> provider) {
    return new ApiServiceFactory(module, provider);
  }

  public static EnvironmentEntity provideApiService(SdkModule module, BaseCatalog catalog) {
    return Preconditions.checkNotNullFromProvides(module.provideTracker(catalog));
  }
}
