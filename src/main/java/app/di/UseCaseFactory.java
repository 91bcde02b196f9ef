/*
 * Provides the Logger binding by passing the LoggerRepositoryImpl from the injected provider to
 * RepositoryBindingModule through the static provideUseCase. get() repeats the provider lookup and
 * the module call each time and keeps no Logger of its own between calls.
 */
package app.di;

import app.repository.LoggerRepositoryImpl;
import app.repository2.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseFactory implements Factory<Logger> {
  private final RepositoryBindingModule module;

  /**
   * Not resolved at construction. A null provider surfaces as NullPointerException on the first
   * get().
   */
  private final Provider<LoggerRepositoryImpl> provider;

  public UseCaseFactory(RepositoryBindingModule module, Provider<LoggerRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Logger get() {
    return provideUseCase(module, provider.get());
  }

  public static UseCaseFactory create(RepositoryBindingModule module,
      Provider<LoggerRepositoryImpl> provider) {
    return new UseCaseFactory(module, provider);
  }

  /**
   * Binds LoggerRepositoryImpl to the Logger type through module.provideLogger. A null result is
   * rejected with NullPointerException.
   */
  public static Logger provideUseCase(RepositoryBindingModule module,
      LoggerRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(module.provideLogger(repository));
  }
}
