/*
 * Provides UserProfileSource by handing the UserRepositoryImpl from the injected provider to
 * RepositoryBindingModule. get() resolves the repository on every call and forwards it to the
 * static provideObserver. The factory stores only the module and the provider and never caches a
 * result between calls.
 */
package app.di;

import app.repository.UserRepositoryImpl;
import app.repository2.UserProfileSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObserverFactory implements Factory<UserProfileSource> {
  private final RepositoryBindingModule module;

  /**
   * Asked once per get(). If it returns null, that null is passed on to the module, which decides
   * what happens.
   */
  private final Provider<UserRepositoryImpl> provider;

  public ObserverFactory(RepositoryBindingModule module,
      Provider<UserRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UserProfileSource get() {
    return provideObserver(module, provider.get());
  }

  public static ObserverFactory create(RepositoryBindingModule module,
      Provider<UserRepositoryImpl> provider) {
    return new ObserverFactory(module, provider);
  }

  /**
   * Exposes UserRepositoryImpl as UserProfileSource through module.provideUserProfileSource. A null
   * result throws NullPointerException.
   */
  public static UserProfileSource provideObserver(RepositoryBindingModule module,
      UserRepositoryImpl userRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideUserProfileSource(userRepository));
  }
}
