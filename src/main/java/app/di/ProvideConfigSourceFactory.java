/*
 * Dagger factory for ConfigSource. get() takes a DefaultConfigRepository from the injected
 * provider and passes it, with the RepositoryBindingModule, to the static provideValue. That
 * method calls module.provideConfigSource and rejects a null result through
 * checkNotNullFromProvides.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.repository.DefaultConfigRepository;
import app.repository2.ConfigSource;
import javax.inject.Provider;

public final class ProvideConfigSourceFactory implements Factory<ConfigSource> {
    private final RepositoryBindingModule module;
    private final Provider<DefaultConfigRepository> provider;

    public ProvideConfigSourceFactory(RepositoryBindingModule module2, Provider<DefaultConfigRepository> provider2) {
        this.module = module2;
        this.provider = provider2;
    }

    public static ConfigSource provideValue(RepositoryBindingModule module2, DefaultConfigRepository repository) {
        return Preconditions.checkNotNullFromProvides(module2.provideConfigSource(repository));
    }

    public static ProvideConfigSourceFactory create(RepositoryBindingModule module2, Provider<DefaultConfigRepository> provider2) {
        return new ProvideConfigSourceFactory(module2, provider2);
    }

    /**
     * Nothing is cached here; each call resolves the repository and invokes the module again.
     */
    @Override
    public ConfigSource get() {
        return provideValue(this.module, this.provider.get());
    }
}
