/*
 * Supplies the BaseCatalog from SdkModule.provideForgeSdkConfig. BaseCatalog is also the type that
 * the EnvironmentEntity and FeatureModule list factories in this package take through their
 * providers.
 */
package app.di;

import app.core.BaseCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<BaseCatalog> {
  private final SdkModule module;

  public SettingsFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public BaseCatalog get() {
    return provideSettings(module);
  }

  public static SettingsFactory create(SdkModule module) {
    return new SettingsFactory(module);
  }

  /**
   * Takes no input besides the module. A null BaseCatalog from provideForgeSdkConfig throws
   * NullPointerException.
   */
  public static BaseCatalog provideSettings(SdkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideForgeSdkConfig());
  }
}
