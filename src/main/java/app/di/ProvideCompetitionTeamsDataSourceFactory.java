/*
 * Dagger factory for CompetitionTeamsDataSource. get() takes a TournamentTeamsRepository from the
 * injected provider and passes it, with the RepositoryBindingModule, to the static provideValue.
 * That method calls module.provideCompetitionTeamsDataSource and throws NullPointerException
 * through checkNotNullFromProvides when the module returns null.
 */
package app.di;

import app.auth2.TournamentTeamsRepository;
import app.datasource.CompetitionTeamsDataSource;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideCompetitionTeamsDataSourceFactory implements Factory<CompetitionTeamsDataSource> {
    private final RepositoryBindingModule module;
    private final Provider<TournamentTeamsRepository> provider;

    public ProvideCompetitionTeamsDataSourceFactory(RepositoryBindingModule module2, Provider<TournamentTeamsRepository> provider2) {
        this.module = module2;
        this.provider = provider2;
    }

    /**
     * Static so callers that already hold a repository can get the binding without going through a
     * provider.
     */
    public static CompetitionTeamsDataSource provideValue(RepositoryBindingModule module2, TournamentTeamsRepository repository) {
        return Preconditions.checkNotNullFromProvides(module2.provideCompetitionTeamsDataSource(repository));
    }

    public static ProvideCompetitionTeamsDataSourceFactory create(RepositoryBindingModule module2, Provider<TournamentTeamsRepository> provider2) {
        return new ProvideCompetitionTeamsDataSourceFactory(module2, provider2);
    }

    @Override
    public CompetitionTeamsDataSource get() {
        return provideValue(this.module, this.provider.get());
    }
}
