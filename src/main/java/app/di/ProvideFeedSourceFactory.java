/*
 * Dagger factory for FeedSource. get() takes a CmsFeedRepositoryImpl from the injected provider
 * and passes it, with the RepositoryBindingModule, to the static provideValue. That method calls
 * module.provideFeedSource and rejects a null result through checkNotNullFromProvides.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.repository.CmsFeedRepositoryImpl;
import app.repository2.FeedSource;
import javax.inject.Provider;

public final class ProvideFeedSourceFactory implements Factory<FeedSource> {
    private final RepositoryBindingModule module;
    private final Provider<CmsFeedRepositoryImpl> provider;

    public ProvideFeedSourceFactory(RepositoryBindingModule module2, Provider<CmsFeedRepositoryImpl> provider2) {
        this.module = module2;
        this.provider = provider2;
    }

    public static ProvideFeedSourceFactory create(RepositoryBindingModule module2, Provider<CmsFeedRepositoryImpl> provider2) {
        return new ProvideFeedSourceFactory(module2, provider2);
    }

    public static FeedSource provideValue(RepositoryBindingModule module2, CmsFeedRepositoryImpl repository) {
        return Preconditions.checkNotNullFromProvides(module2.provideFeedSource(repository));
    }

    /**
     * No caching in this class: every call asks the provider and the module again.
     */
    @Override
    public FeedSource get() {
        return provideValue(this.module, this.provider.get());
    }
}
