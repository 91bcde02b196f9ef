/*
 * Dagger factory for TagSource. get() takes a ConfigRepositoryImpl from the injected provider and
 * passes it, with the RepositoryBindingModule, to the static provideValue. That method calls
 * module.provideTagSource and rejects a null result through checkNotNullFromProvides.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.repository.ConfigRepositoryImpl;
import app.repository2.TagSource;
import javax.inject.Provider;

public final class ProvideTagSourceFactory implements Factory<TagSource> {
    private final RepositoryBindingModule module;
    private final Provider<ConfigRepositoryImpl> provider;

    public ProvideTagSourceFactory(RepositoryBindingModule module2, Provider<ConfigRepositoryImpl> provider2) {
        this.module = module2;
        this.provider = provider2;
    }

    public static ProvideTagSourceFactory create(RepositoryBindingModule module2, Provider<ConfigRepositoryImpl> provider2) {
        return new ProvideTagSourceFactory(module2, provider2);
    }

    public static TagSource provideValue(RepositoryBindingModule module2, ConfigRepositoryImpl repository) {
        return Preconditions.checkNotNullFromProvides(module2.provideTagSource(repository));
    }

    /**
     * Nothing is cached here; each call resolves the repository and invokes the module again.
     */
    @Override
    public TagSource get() {
        return provideValue(this.module, this.provider.get());
    }
}
