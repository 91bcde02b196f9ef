/*
 * Supplies SharedPreferences from SecurityModule.provideEncryptedPreferences, given the
 * Application resolved from the injected provider. get() delegates to the static
 * provideSharedPreferences, which rejects a null result with NullPointerException.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SecurityModule module;

  /**
   * Resolved on each get(). Whether every call returns the same preferences object is decided by
   * the module and the provider's scope.
   */
  private final Provider<Application> provider;

  public SharedPreferencesFactory(SecurityModule module, Provider<Application> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, provider.get());
  }

  public static SharedPreferencesFactory create(SecurityModule module,
      Provider<Application> provider) {
    return new SharedPreferencesFactory(module, provider);
  }

  public static SharedPreferences provideSharedPreferences(SecurityModule module,
      Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideEncryptedPreferences(application));
  }
}
