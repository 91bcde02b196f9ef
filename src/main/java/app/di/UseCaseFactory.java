package app.di;

import app.repository.LoggerImpl;
import app.repository2.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseFactory implements Factory<Logger> {
  private final RepositoryBindingModule module;

  private final Provider<LoggerImpl> provider;

  public UseCaseFactory(RepositoryBindingModule module, Provider<LoggerImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Logger get() {
    // No instance is kept; each call runs the binding again.
    return provideUseCase(module, provider.get());
  }

  public static UseCaseFactory create(RepositoryBindingModule module,
      Provider<LoggerImpl> provider) {
    return new UseCaseFactory(module, provider);
  }

  /**
   * Binds LoggerImpl to the Logger type through module.bindLogger. A null result is rejected with
   * NullPointerException.
   */
  public static Logger provideUseCase(RepositoryBindingModule module, LoggerImpl repository) {
    return Preconditions.checkNotNullFromProvides(module.bindLogger(repository));
  }
}
