/*
 * Exposes CustomMenuRepositoryImpl as CustomMenuDataSource through
 * RepositoryBindingModule.bindCustomMenuDataSource. get() obtains the implementation from the
 * provider each time and passes it to the static provideRepository. That method throws
 * NullPointerException if the module returns null, so a null binding never reaches callers.
 */
package app.di;

import app.auth2.CustomMenuRepositoryImpl;
import app.datasource.CustomMenuDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomMenuFragmentFactory implements Factory<CustomMenuDataSource> {
  private final RepositoryBindingModule module;

  /**
   * Resolved only in get(); constructing the factory does not call this provider.
   */
  private final Provider<CustomMenuRepositoryImpl> provider;

  public CustomMenuFragmentFactory(RepositoryBindingModule module,
      Provider<CustomMenuRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CustomMenuDataSource get() {
    return provideRepository(module, provider.get());
  }

  public static CustomMenuFragmentFactory create(RepositoryBindingModule module,
      Provider<CustomMenuRepositoryImpl> provider) {
    return new CustomMenuFragmentFactory(module, provider);
  }

  public static CustomMenuDataSource provideRepository(RepositoryBindingModule module,
      CustomMenuRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(module.bindCustomMenuDataSource(repository));
  }
}
