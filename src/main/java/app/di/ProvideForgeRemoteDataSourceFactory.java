/*
 * Dagger factory for ForgeRemoteDataSource. get() takes an ItemRepository from the injected
 * provider and passes it, with the RepositoryBindingModule, to the static provideValue. That
 * method calls module.provideForgeRemoteDataSource and throws NullPointerException through
 * checkNotNullFromProvides if the module returns null.
 */
package app.di;

import app.auth2.ItemRepository;
import app.datasource.ForgeRemoteDataSource;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideForgeRemoteDataSourceFactory implements Factory<ForgeRemoteDataSource> {
    private final RepositoryBindingModule module;
    private final Provider<ItemRepository> provider;

    public ProvideForgeRemoteDataSourceFactory(RepositoryBindingModule module2, Provider<ItemRepository> provider2) {
        this.module = module2;
        this.provider = provider2;
    }

    public static ForgeRemoteDataSource provideValue(RepositoryBindingModule module2, ItemRepository repository) {
        return Preconditions.checkNotNullFromProvides(module2.provideForgeRemoteDataSource(repository));
    }

    public static ProvideForgeRemoteDataSourceFactory create(RepositoryBindingModule module2, Provider<ItemRepository> provider2) {
        return new ProvideForgeRemoteDataSourceFactory(module2, provider2);
    }

    /**
     * Nothing is cached here; each call resolves the repository and invokes the module again.
     */
    @Override
    public ForgeRemoteDataSource get() {
        return provideValue(this.module, this.provider.get());
    }
}
