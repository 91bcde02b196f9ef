/*
 * Dagger factory for TournamentSource. get() takes a CompetitionTeamsRepositoryImpl from the
 * injected provider and passes it, with the RepositoryBindingModule, to the static provideValue.
 * That method calls module.provideTournamentSource and throws NullPointerException through
 * checkNotNullFromProvides when the module returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.repository.CompetitionTeamsRepositoryImpl;
import app.repository2.TournamentSource;
import javax.inject.Provider;

public final class ProvideTournamentSourceFactory implements Factory<TournamentSource> {
    private final RepositoryBindingModule module;
    private final Provider<CompetitionTeamsRepositoryImpl> provider;

    public ProvideTournamentSourceFactory(RepositoryBindingModule module2, Provider<CompetitionTeamsRepositoryImpl> provider2) {
        this.module = module2;
        this.provider = provider2;
    }

    public static TournamentSource provideValue(RepositoryBindingModule module2, CompetitionTeamsRepositoryImpl repository) {
        return Preconditions.checkNotNullFromProvides(module2.provideTournamentSource(repository));
    }

    public static ProvideTournamentSourceFactory create(RepositoryBindingModule module2, Provider<CompetitionTeamsRepositoryImpl> provider2) {
        return new ProvideTournamentSourceFactory(module2, provider2);
    }

    /**
     * No caching in this class: every call resolves the repository and calls the module again.
     */
    @Override
    public TournamentSource get() {
        return provideValue(this.module, this.provider.get());
    }
}
