/*
 * Dagger factory for CmsRemoteSource. get() takes a ContentRepository from the injected provider
 * and passes it, with the RepositoryBindingModule, to the static provideValue. That method calls
 * module.provideCmsRemoteSource and rejects a null result through checkNotNullFromProvides.
 */
package app.di;

import app.auth2.ContentRepository;
import app.datasource.CmsRemoteSource;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideCmsRemoteSourceFactory implements Factory<CmsRemoteSource> {
    private final RepositoryBindingModule module;
    private final Provider<ContentRepository> provider;

    public ProvideCmsRemoteSourceFactory(RepositoryBindingModule module2, Provider<ContentRepository> provider2) {
        this.module = module2;
        this.provider = provider2;
    }

    public static CmsRemoteSource provideValue(RepositoryBindingModule module2, ContentRepository repository) {
        return Preconditions.checkNotNullFromProvides(module2.provideCmsRemoteSource(repository));
    }

    public static ProvideCmsRemoteSourceFactory create(RepositoryBindingModule module2, Provider<ContentRepository> provider2) {
        return new ProvideCmsRemoteSourceFactory(module2, provider2);
    }

    /**
     * No caching in this class: every call resolves the repository and calls the module again.
     */
    @Override
    public CmsRemoteSource get() {
        return provideValue(this.module, this.provider.get());
    }
}
