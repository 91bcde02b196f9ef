/*
 * Exposes ContentRepositoryImpl as ContentDataSource through
 * RepositoryBindingModule.bindContentDataSource. get() fetches the implementation from the
 * provider and hands it to the static provideValidator, which throws NullPointerException if the
 * module returns null.
 */
package app.di;

import app.auth2.ContentRepositoryImpl;
import app.datasource.ContentDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ValidatorFactory implements Factory<ContentDataSource> {
  private final RepositoryBindingModule module;

  private final Provider<ContentRepositoryImpl> provider;

  public ValidatorFactory(RepositoryBindingModule module,
      Provider<ContentRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ContentDataSource get() {
    return provideValidator(module, provider.get());
  }

  public static ValidatorFactory create(RepositoryBindingModule module,
      Provider<ContentRepositoryImpl> provider) {
    return new ValidatorFactory(module, provider);
  }

  /**
   * Callable without a Provider when the repository is already built. The repository argument
   * itself is not null-checked here.
   */
  public static ContentDataSource provideValidator(RepositoryBindingModule module,
      ContentRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(module.bindContentDataSource(repository));
  }
}
