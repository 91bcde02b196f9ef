package app.di;

import app.repository.ContentRepositoryImpl;
import app.repository2.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReporterFactory implements Factory<AuthService> {
  private final RepositoryBindingModule module;

  private final Provider<ContentRepositoryImpl> provider;

  public ReporterFactory(RepositoryBindingModule module,
      Provider<ContentRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AuthService get() {
    // The repository provider is queried again on each get().
    return provideReporter(module, provider.get());
  }

  public static ReporterFactory create(RepositoryBindingModule module,
      Provider<ContentRepositoryImpl> provider) {
    return new ReporterFactory(module, provider);
  }

  /**
   * Binds app.repository.ContentRepositoryImpl to AuthService. This is not the app.auth2 class of
   * the same name. A null result throws NullPointerException.
   */
  public static AuthService provideReporter(RepositoryBindingModule module,
      ContentRepositoryImpl contentRepository) {
    return Preconditions.checkNotNullFromProvides(module.bindAuthService(contentRepository));
  }
}
