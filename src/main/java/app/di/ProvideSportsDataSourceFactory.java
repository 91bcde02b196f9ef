/*
 * Dagger factory for SportsDataSource. get() takes a FavoritesRepositoryImpl from the injected
 * provider and passes it, with the RepositoryBindingModule, to the static provideValue. That
 * method calls module.provideSportsDataSource and throws NullPointerException through
 * checkNotNullFromProvides if the result is null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.repository.FavoritesRepositoryImpl;
import app.repository2.SportsDataSource;
import javax.inject.Provider;

public final class ProvideSportsDataSourceFactory implements Factory<SportsDataSource> {
    private final RepositoryBindingModule module;
    private final Provider<FavoritesRepositoryImpl> provider;

    public ProvideSportsDataSourceFactory(RepositoryBindingModule module2, Provider<FavoritesRepositoryImpl> provider2) {
        this.module = module2;
        this.provider = provider2;
    }

    public static ProvideSportsDataSourceFactory create(RepositoryBindingModule module2, Provider<FavoritesRepositoryImpl> provider2) {
        return new ProvideSportsDataSourceFactory(module2, provider2);
    }

    public static SportsDataSource provideValue(RepositoryBindingModule module2, FavoritesRepositoryImpl repository) {
        return Preconditions.checkNotNullFromProvides(module2.provideSportsDataSource(repository));
    }

    /**
     * No caching in this class: every call asks the provider and the module again.
     */
    @Override
    public SportsDataSource get() {
        return provideValue(this.module, this.provider.get());
    }
}
