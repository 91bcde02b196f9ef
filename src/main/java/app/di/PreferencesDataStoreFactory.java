/*
 * Supplies an AndroidX DataStore of Preferences from NetworkModule.provideDataStore. It uses a
 * Context pulled from the injected provider on each get(), and the static
 * providePreferencesDataStore makes the module call and the null check.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final NetworkModule module;

  private final Provider<Context> provider;

  public PreferencesDataStoreFactory(NetworkModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DataStore<Preferences> get() {
    return providePreferencesDataStore(module, provider.get());
  }

  public static PreferencesDataStoreFactory create(NetworkModule module,
      Provider<Context> provider) {
    return new PreferencesDataStoreFactory(module, provider);
  }

  public static DataStore<Preferences> providePreferencesDataStore(NetworkModule module,
      Context context) {
    // Each call reaches the module again. Whether that returns one shared DataStore or a new one
    // is decided there, not here.
    return Preconditions.checkNotNullFromProvides(module.provideDataStore(context));
  }
}
