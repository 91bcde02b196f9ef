/*
 * Dagger factory for UserDataSource. get() takes an AuthDataRepositoryImpl from the injected
 * provider and passes it, with the RepositoryBindingModule, to the static provideValue. That
 * method calls module.provideUserDataSource and rejects a null result through
 * checkNotNullFromProvides.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.repository.AuthDataRepositoryImpl;
import app.repository2.UserDataSource;
import javax.inject.Provider;

public final class ProvideUserDataSourceFactory implements Factory<UserDataSource> {
    private final RepositoryBindingModule module;
    private final Provider<AuthDataRepositoryImpl> provider;

    public ProvideUserDataSourceFactory(RepositoryBindingModule module2, Provider<AuthDataRepositoryImpl> provider2) {
        this.module = module2;
        this.provider = provider2;
    }

    public static UserDataSource provideValue(RepositoryBindingModule module2, AuthDataRepositoryImpl repository) {
        return Preconditions.checkNotNullFromProvides(module2.provideUserDataSource(repository));
    }

    public static ProvideUserDataSourceFactory create(RepositoryBindingModule module2, Provider<AuthDataRepositoryImpl> provider2) {
        return new ProvideUserDataSourceFactory(module2, provider2);
    }

    /**
     * Nothing is cached here; each call asks the provider and the module again.
     */
    @Override
    public UserDataSource get() {
        return provideValue(this.module, this.provider.get());
    }
}
