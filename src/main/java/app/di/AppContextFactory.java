/*
 * Turns an Application from the injected provider into the Context that SdkModule.provideContext
 * returns. get() resolves the Application each time and hands it to the static provideAppContext,
 * which throws NullPointerException rather than returning null.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppContextFactory implements Factory<Context> {
  private final SdkModule module;

  private final Provider<Application> provider;

  public AppContextFactory(SdkModule module, Provider<Application> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Context get() {
    return provideAppContext(module, provider.get());
  }

  public static AppContextFactory create(SdkModule module, Provider<Application> provider) {
    return new AppContextFactory(module, provider);
  }

  /**
   * Can be called directly when an Application is already at hand, skipping the Provider.
   */
  public static Context provideAppContext(SdkModule module, Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideContext(application));
  }
}
