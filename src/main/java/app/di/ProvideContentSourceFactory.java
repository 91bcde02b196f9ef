/*
 * Dagger factory for ContentSource. get() takes a ForgeRepositoryImpl from the injected provider
 * and passes it, with the RepositoryBindingModule, to the static provideValue. That method calls
 * module.provideContentSource and rejects a null result through checkNotNullFromProvides.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.repository.ForgeRepositoryImpl;
import app.repository2.ContentSource;
import javax.inject.Provider;

public final class ProvideContentSourceFactory implements Factory<ContentSource> {
    private final RepositoryBindingModule module;
    private final Provider<ForgeRepositoryImpl> provider;

    public ProvideContentSourceFactory(RepositoryBindingModule module2, Provider<ForgeRepositoryImpl> provider2) {
        this.module = module2;
        this.provider = provider2;
    }

    public static ProvideContentSourceFactory create(RepositoryBindingModule module2, Provider<ForgeRepositoryImpl> provider2) {
        return new ProvideContentSourceFactory(module2, provider2);
    }

    public static ContentSource provideValue(RepositoryBindingModule module2, ForgeRepositoryImpl repository) {
        return Preconditions.checkNotNullFromProvides(module2.provideContentSource(repository));
    }

    /**
     * No caching here: every call asks the provider and the module again.
     */
    @Override
    public ContentSource get() {
        return provideValue(this.module, this.provider.get());
    }
}
