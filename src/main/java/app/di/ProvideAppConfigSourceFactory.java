/*
 * Dagger factory for AppConfigSource. get() takes a ConfigStore from the injected provider and
 * passes it, with the RepositoryBindingModule, to the static provideValue. That method calls
 * module.provideAppConfigSource and rejects a null result through checkNotNullFromProvides.
 */
package app.di;

import app.auth2.ConfigStore;
import app.datasource.AppConfigSource;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideAppConfigSourceFactory implements Factory<AppConfigSource> {
    private final RepositoryBindingModule module;
    private final Provider<ConfigStore> provider;

    public ProvideAppConfigSourceFactory(RepositoryBindingModule module2, Provider<ConfigStore> provider2) {
        this.module = module2;
        this.provider = provider2;
    }

    public static AppConfigSource provideValue(RepositoryBindingModule module2, ConfigStore repository) {
        return Preconditions.checkNotNullFromProvides(module2.provideAppConfigSource(repository));
    }

    public static ProvideAppConfigSourceFactory create(RepositoryBindingModule module2, Provider<ConfigStore> provider2) {
        return new ProvideAppConfigSourceFactory(module2, provider2);
    }

    /**
     * Nothing is cached here, so each call asks the provider and the module again.
     */
    @Override
    public AppConfigSource get() {
        return provideValue(this.module, this.provider.get());
    }
}
