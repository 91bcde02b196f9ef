/*
 * Binds each concrete repository to a source or store interface by returning the same object
 * upcast. The app.auth2 repositories back the app.datasource interfaces, and the app.repository
 * implementations back the app.repository2 interfaces. Dagger must be able to build every
 * parameter type from elsewhere in the graph. @Singleton caches each interface binding, so all
 * injections of that interface share one object.
 */
package app.di

import app.auth2.AuthRepository
import app.auth2.ConfigStore
import app.auth2.ContentRepository
import app.auth2.FavoritesRepository
import app.auth2.ItemRepository
import app.auth2.TournamentTeamsRepository
import app.auth2.AppPreferences
import app.datasource.AppConfigSource
import app.datasource.AuthDataDataSource
import app.datasource.CmsRemoteSource
import app.datasource.CompetitionTeamsDataSource
import app.datasource.FavoritesDataSource
import app.datasource.ForgeRemoteDataSource
import app.datasource.PreferencesDataSource
import app.datasource.VbtvDataSource
import app.repository.AuthDataRepositoryImpl
import app.repository.CampaignRepositoryImpl
import app.repository.CmsFeedRepositoryImpl
import app.repository.CompetitionTeamsRepositoryImpl
import app.repository.ConfigRepositoryImpl
import app.repository.DefaultConfigRepository
import app.repository.FavoritesRepositoryImpl
import app.repository.ForgeRepositoryImpl
import app.repository.LoggerRepositoryImpl
import app.repository.UserRepositoryImpl
import app.repository2.CampaignStore
import app.repository2.ConfigSource
import app.repository2.ContentSource
import app.repository2.FeedSource
import app.repository2.Logger
import app.repository2.SportsDataSource
import app.repository2.TagSource
import app.repository2.TournamentSource
import app.repository2.UserDataSource
import app.repository2.UserProfileSource
import app.repository2.AuthService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class RepositoryBindingModule {
    /**
     * If a concrete class is not itself scoped, injecting it directly builds a new instance. That
     * instance is separate from the one cached behind its interface.
     */
    @Provides @Singleton
    fun provideAppConfigSource(
        repo: ConfigStore
    ): AppConfigSource = repo


    @Provides @Singleton
    fun provideCmsRemoteSource(
        repo: ContentRepository
    ): CmsRemoteSource = repo

    @Provides @Singleton
    fun provideCompetitionTeamsDataSource(
        repo: TournamentTeamsRepository
    ): CompetitionTeamsDataSource = repo

    @Provides @Singleton
    fun provideFavoritesDataSource(
        repo: FavoritesRepository
    ): FavoritesDataSource = repo

    @Provides @Singleton
    fun provideForgeRemoteDataSource(
        repo: ItemRepository
    ): ForgeRemoteDataSource = repo

    @Provides @Singleton
    fun providePreferencesDataSource(
        repo: AppPreferences
    ): PreferencesDataSource = repo

    /**
     * Fully qualified because a different class with the same simple name,
     * app.repository.VbtvRepositoryImpl, backs AuthService further down.
     */
    @Provides @Singleton
    fun provideVbtvDataSource(
        repo: app.auth2.VbtvRepositoryImpl
    ): VbtvDataSource = repo

    @Provides @Singleton
    fun provideAuthDataDataSource(
        repo: AuthRepository
    ): AuthDataDataSource = repo

    /**
     * From here on, the implementations come from app.repository and the interfaces from
     * app.repository2.
     */
    @Provides @Singleton
    fun provideUserDataSource(
        repo: AuthDataRepositoryImpl
    ): UserDataSource = repo

    @Provides @Singleton
    fun provideTournamentSource(
        repo: CompetitionTeamsRepositoryImpl
    ): TournamentSource = repo

    @Provides @Singleton
    fun provideConfigSource(
        repo: DefaultConfigRepository
    ): ConfigSource = repo

    @Provides @Singleton
    fun provideSportsDataSource(
        repo: FavoritesRepositoryImpl
    ): SportsDataSource = repo

    @Provides @Singleton
    fun provideFeedSource(
        repo: CmsFeedRepositoryImpl
    ): FeedSource = repo

    @Provides @Singleton
    fun provideContentSource(
        repo: ForgeRepositoryImpl
    ): ContentSource = repo

    @Provides @Singleton
    fun provideTagSource(
        repo: ConfigRepositoryImpl
    ): TagSource = repo

    @Provides @Singleton
    fun provideLogger(
        repo: LoggerRepositoryImpl
    ): Logger = repo

    @Provides @Singleton
    fun provideCampaignStore(
        repo: CampaignRepositoryImpl
    ): CampaignStore = repo

    @Provides @Singleton
    fun provideUserProfileSource(
        repo: UserRepositoryImpl
    ): UserProfileSource = repo

    /**
     * This is the app.repository class, not the app.auth2 one bound to VbtvDataSource above.
     */
    @Provides @Singleton
    fun provideAuthService(
        repo: app.repository.VbtvRepositoryImpl
    ): AuthService = repo

}
