/*
 * Provides the AuthService binding: get() takes a VbtvRepositoryImpl from the injected provider
 * and hands it to the static provideReporter. provideReporter calls RepositoryBindingModule and
 * null-checks the answer. The factory keeps only the module and the provider, so each get()
 * repeats both the provider lookup and the module call.
 */
package app.di;

import app.repository.VbtvRepositoryImpl;
import app.repository2.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReporterFactory implements Factory<AuthService> {
  private final RepositoryBindingModule module;

  /**
   * Neither the constructor nor create calls this; only get() resolves it.
   */
  private final Provider<VbtvRepositoryImpl> provider;

  public ReporterFactory(RepositoryBindingModule module,
      Provider<VbtvRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AuthService get() {
    return provideReporter(module, provider.get());
  }

  public static ReporterFactory create(RepositoryBindingModule module,
      Provider<VbtvRepositoryImpl> provider) {
    return new ReporterFactory(module, provider);
  }

  /**
   * Binds app.repository.VbtvRepositoryImpl to AuthService through the module's
   * provideAuthService. A null result throws NullPointerException.
   */
  public static AuthService provideReporter(RepositoryBindingModule module,
      VbtvRepositoryImpl vbtvRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthService(vbtvRepository));
  }
}
