/*
 * Supplies a List of FeatureModule built by SdkModule.provideFeatureList from a BaseCatalog. get()
 * fetches the catalog from the provider and delegates to the static provideInterceptors.
 */
package app.di;

import app.core.BaseCatalog;
import app.entity.FeatureModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class InterceptorListFactory implements Factory<List<FeatureModule>> {
  private final SdkModule module;

  private final Provider<BaseCatalog> provider;

  public InterceptorListFactory(SdkModule module, Provider<BaseCatalog> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public List<FeatureModule> get() {
    return provideInterceptors(module, provider.get());
  }

  public static InterceptorListFactory create(SdkModule module,
      Provider<BaseCatalog> provider) {
    return new InterceptorListFactory(module, provider);
  }

  public static List<FeatureModule> provideInterceptors(SdkModule module,
      BaseCatalog catalog) {
    // Only a null list is rejected, with NullPointerException. An empty list, or a list holding
    // null elements, passes through unchecked.
    return Preconditions.checkNotNullFromProvides(module.provideFeatureList(catalog));
  }
}
