/*
 * Dagger factory for AuthDataDataSource. get() takes an AuthRepository from the injected provider
 * and hands it, with the RepositoryBindingModule, to the static provideValue. That method calls
 * module.provideAuthDataDataSource and throws NullPointerException through
 * checkNotNullFromProvides if the module returns null.
 */
package app.di;

import app.auth2.AuthRepository;
import app.datasource.AuthDataDataSource;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideAuthDataDataSourceFactory implements Factory<AuthDataDataSource> {
    private final RepositoryBindingModule module;
    private final Provider<AuthRepository> provider;

    public ProvideAuthDataDataSourceFactory(RepositoryBindingModule module2, Provider<AuthRepository> provider2) {
        this.module = module2;
        this.provider = provider2;
    }

    public static AuthDataDataSource provideValue(RepositoryBindingModule module2, AuthRepository repository) {
        return Preconditions.checkNotNullFromProvides(module2.provideAuthDataDataSource(repository));
    }

    /**
     * Generated components build the factory here; module and provider are stored without a null
     * check.
     */
    public static ProvideAuthDataDataSourceFactory create(RepositoryBindingModule module2, Provider<AuthRepository> provider2) {
        return new ProvideAuthDataDataSourceFactory(module2, provider2);
    }

    @Override
    public AuthDataDataSource get() {
        return provideValue(this.module, this.provider.get());
    }
}
