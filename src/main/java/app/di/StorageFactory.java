/*
 * Yields a ValueHolder built by NetworkModule.provideStore from the AuthDataStore that the
 * injected provider supplies. get() resolves the data store each time and passes it to the static
 * provideStorage.
 */
package app.di;

import app.cue.auth.AuthDataStore;
import app.repository.ValueHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageFactory implements Factory<ValueHolder> {
  private final NetworkModule module;

  private final Provider<AuthDataStore> provider;

  public StorageFactory(NetworkModule module, Provider<AuthDataStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ValueHolder get() {
    return provideStorage(module, provider.get());
  }

  public static StorageFactory create(NetworkModule module,
      Provider<AuthDataStore> provider) {
    return new StorageFactory(module, provider);
  }

  public static ValueHolder provideStorage(NetworkModule module, AuthDataStore dataStore) {
    // A null ValueHolder throws NullPointerException here; the AuthDataStore argument itself is
    // not checked.
    return Preconditions.checkNotNullFromProvides(module.provideStore(dataStore));
  }
}
