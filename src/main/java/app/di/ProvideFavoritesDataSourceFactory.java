/*
 * Dagger factory for FavoritesDataSource. get() takes a FavoritesRepository from the injected
 * provider and hands it, with the RepositoryBindingModule, to the static provideValue. That method
 * calls module.provideFavoritesDataSource and throws NullPointerException through
 * checkNotNullFromProvides if the result is null.
 */
package app.di;

import app.auth2.FavoritesRepository;
import app.datasource.FavoritesDataSource;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideFavoritesDataSourceFactory implements Factory<FavoritesDataSource> {
    private final RepositoryBindingModule module;
    private final Provider<FavoritesRepository> provider;

    public ProvideFavoritesDataSourceFactory(RepositoryBindingModule module2, Provider<FavoritesRepository> provider2) {
        this.module = module2;
        this.provider = provider2;
    }

    public static FavoritesDataSource provideValue(RepositoryBindingModule module2, FavoritesRepository repository) {
        return Preconditions.checkNotNullFromProvides(module2.provideFavoritesDataSource(repository));
    }

    public static ProvideFavoritesDataSourceFactory create(RepositoryBindingModule module2, Provider<FavoritesRepository> provider2) {
        return new ProvideFavoritesDataSourceFactory(module2, provider2);
    }

    /**
     * Nothing is cached here; each call resolves the repository and invokes the module again.
     */
    @Override
    public FavoritesDataSource get() {
        return provideValue(this.module, this.provider.get());
    }
}
