/*
 * Declares the two ViewModel maps and fills them. Most creator methods capture Providers and
 * return a lambda that builds the ViewModel from the SavedStateHandle that AppViewModelFactory
 * hands it, calling get() on each Provider only then. Two creators take their object from a
 * generated factory instead. Of the methods here, only mainViewModel goes into the provider map,
 * and it is built without a SavedStateHandle.
 */
package app.di

import android.app.Application
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker2
import app.analytics.PushManager
import app.auth.AuthViewModel
import app.auth.ViewModelFactory
import app.auth.ViewModelFactoryModule
import app.favourites.FavouritesViewModel
import app.feed2.FeedViewModel
import app.model.ForgeUrlResolver
import app.onboarding.OnboardingViewModel
import app.profile.UserProfileViewModel
import app.usecase.CompetitionTeamsUseCase
import app.usecase.FavoritesUseCase
import app.usecase.FavoritesUseCase2
import app.usecase.FeedUseCase
import app.usecase.FetchAlbumsUseCase
import app.usecase.FetchConfigUseCase
import app.usecase.FetchItemsUseCase
import app.usecase.ForgePageUseCase
import app.usecase.GadConfigUseCase
import app.usecase.GetConfigUseCase
import app.usecase.GetFavoriteIdsUseCase
import app.usecase.GetFavoritesUseCase
import app.usecase.GetForgesUseCase
import app.usecase.GetPopupTimestampUseCase
import app.usecase.GetUserUseCase
import app.usecase.LoadDataUseCase
import app.usecase.LoadForgeUseCase
import app.usecase.LoadTypedConfigUseCase
import app.usecase.PopupCampaignUseCase
import app.usecase.RefreshUserStatusUseCase
import app.usecase.SearchFavoritesUseCase
import app.usecase.SearchFavoritesUseCase2
import app.usecase.UpdatePrefsUseCase
import app.usecase.UserProfileSyncUseCase
import app.viewmodel.AssistedViewModelFactory
import app.viewmodel.GalleryViewModel
import app.viewmodel.UrlViewModel
import app.viewmodel.ViewModelFactoryBuilder
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds
import filter.FilterViewModel
import javax.inject.Provider
import main.MainViewModel
import menu.MenuViewModel
import net.openid.appauth.AuthorizationServiceConfiguration
import notifications.NotificationsViewModel

/**
 * The two maps that AppViewModelFactory takes: the creators of the ViewModels that need a
 * SavedStateHandle, and the providers of the others. The screens' modules put their entries in.
 */
@Module
abstract class ViewModelBuilderModule {

    @Multibinds
    abstract fun viewModelCreators(): Map<Class<out ViewModel>, ViewModelCreator<out ViewModel>>

    /**
     * Declared with plain ViewModel values; from this same binding Dagger derives the map of
     * Provider<ViewModel> that AppViewModelFactory injects.
     */
    @Multibinds
    abstract fun viewModelProviders(): Map<Class<out ViewModel>, ViewModel>

    companion object {

        // This creator is not a lambda: ViewModelFactoryModule.create wraps the Providers,
        // ViewModelFactory.create wraps that, and get() returns an object cast to
        // ViewModelCreator<*>. Any other type would throw ClassCastException when Dagger runs this
        // method.
        @Provides
        @IntoMap
        @ViewModelKey(AuthViewModel::class)
        @JvmStatic
        fun authViewModelCreator(
            application: Provider<Application>,
            getConfigUseCase: Provider<GetConfigUseCase>,
            loadDataUseCase: Provider<LoadDataUseCase>,
            serviceConfig: Provider<AuthorizationServiceConfiguration>,
            getUserUseCase: Provider<GetUserUseCase>,
            analyticsTracker: Provider<AnalyticsTracker2>
        ): ViewModelCreator<out ViewModel> = ViewModelFactory.create(
            ViewModelFactoryModule.create(application, getConfigUseCase, loadDataUseCase, serviceConfig, getUserUseCase, analyticsTracker)
        ).get() as ViewModelCreator<*>

        // Eleven Providers are captured and read only inside the lambda, so nothing is fetched
        // until AppViewModelFactory calls create. The lambda's it is the SavedStateHandle, passed
        // second to FeedViewModel. The arguments are positional, so they must follow the
        // constructor's parameter order.
        @Provides
        @IntoMap
        @ViewModelKey(FeedViewModel::class)
        @JvmStatic
        fun feedViewModelCreator(
            application: Provider<Application>,
            getConfigUseCase: Provider<GetConfigUseCase>,
            getMenuUseCase: Provider<LoadTypedConfigUseCase>,
            getCmsPageUseCase: Provider<FeedUseCase>,
            getCompetitionTeamsUseCase: Provider<CompetitionTeamsUseCase>,
            getForgePageUseCase: Provider<ForgePageUseCase>,
            getGadImageUseCase: Provider<GadConfigUseCase>,
            vbtvContentUseCase: Provider<FetchAlbumsUseCase>,
            vbtvBucketUseCase: Provider<FetchItemsUseCase>,
            getPopupLastSeenTimestamp: Provider<GetPopupTimestampUseCase>,
            setPopupShownUseCase: Provider<PopupCampaignUseCase>
        ): ViewModelCreator<out ViewModel> = ViewModelCreator { FeedViewModel(application.get(), it, getConfigUseCase.get(), getMenuUseCase.get(), getCmsPageUseCase.get(), getCompetitionTeamsUseCase.get(), getForgePageUseCase.get(), getGadImageUseCase.get(), vbtvContentUseCase.get(), vbtvBucketUseCase.get(), getPopupLastSeenTimestamp.get(), setPopupShownUseCase.get()) }

        // The arguments are positional: the Application, then the handle, then the four use cases
        // and the resolver, so any reorder must follow MenuViewModel's parameter list.
        @Provides
        @IntoMap
        @ViewModelKey(MenuViewModel::class)
        @JvmStatic
        fun menuViewModelCreator(
            application: Provider<Application>,
            getMenuUseCase: Provider<LoadTypedConfigUseCase>,
            getMenuByUrlUseCase: Provider<FetchConfigUseCase>,
            getConfigUseCase: Provider<GetConfigUseCase>,
            forgeUrlResolver: Provider<ForgeUrlResolver>
        ): ViewModelCreator<out ViewModel> = ViewModelCreator { MenuViewModel(application.get(), it, getMenuUseCase.get(), getMenuByUrlUseCase.get(), getConfigUseCase.get(), forgeUrlResolver.get()) }

        // OnboardingViewModel gets the same UpdatePrefsUseCase and GetForgesUseCase types as the
        // favourites and notifications creators.
        @Provides
        @IntoMap
        @ViewModelKey(OnboardingViewModel::class)
        @JvmStatic
        fun onboardingViewModelCreator(
            application: Provider<Application>,
            getConfigUseCase: Provider<GetConfigUseCase>,
            getSelectionUseCase: Provider<GetForgesUseCase>,
            setAppPreferencesUseCase: Provider<UpdatePrefsUseCase>
        ): ViewModelCreator<out ViewModel> = ViewModelCreator { OnboardingViewModel(application.get(), it, getConfigUseCase.get(), getSelectionUseCase.get(), setAppPreferencesUseCase.get()) }

        // Keyed by app.onboarding2.ConfigViewModel. The other ConfigViewModel, from app.ui.more,
        // is a different class and so a separate key, with no duplicate clash.
        @Provides
        @IntoMap
        @ViewModelKey(app.onboarding2.ConfigViewModel::class)
        @JvmStatic
        fun onboardingConfigViewModelCreator(
            application: Provider<Application>,
            pushManager: Provider<PushManager>,
            getConfigUseCase: Provider<GetConfigUseCase>
        ): ViewModelCreator<out ViewModel> = ViewModelCreator { app.onboarding2.ConfigViewModel(application.get(), it, pushManager.get(), getConfigUseCase.get()) }

        // This ConfigViewModel takes only the Application, the handle and GetConfigUseCase.
        @Provides
        @IntoMap
        @ViewModelKey(app.ui.more.ConfigViewModel::class)
        @JvmStatic
        fun moreConfigViewModelCreator(
            application: Provider<Application>,
            getConfigUseCase: Provider<GetConfigUseCase>
        ): ViewModelCreator<out ViewModel> = ViewModelCreator { app.ui.more.ConfigViewModel(application.get(), it, getConfigUseCase.get()) }

        // The largest creator: ten use-case Providers, each turned into an instance only when a
        // FavouritesViewModel is created.
        @Provides
        @IntoMap
        @ViewModelKey(FavouritesViewModel::class)
        @JvmStatic
        fun favouritesViewModelCreator(
            application: Provider<Application>,
            getConfigUseCase: Provider<GetConfigUseCase>,
            getSelectionUseCase: Provider<GetForgesUseCase>,
            getPlayersUseCase: Provider<SearchFavoritesUseCase>,
            getTeamsUseCase: Provider<SearchFavoritesUseCase2>,
            setAppPreferencesUseCase: Provider<UpdatePrefsUseCase>,
            getUserProfile: Provider<GetUserUseCase>,
            getTeamsFlagUseCase: Provider<FavoritesUseCase>,
            updateUserProfile: Provider<UserProfileSyncUseCase>,
            getPlayerHeadshotUseCase: Provider<FavoritesUseCase2>,
            getDisciplinesUseCase: Provider<GetFavoriteIdsUseCase>
        ): ViewModelCreator<out ViewModel> = ViewModelCreator { FavouritesViewModel(application.get(), it, getConfigUseCase.get(), getSelectionUseCase.get(), getPlayersUseCase.get(), getTeamsUseCase.get(), setAppPreferencesUseCase.get(), getUserProfile.get(), getTeamsFlagUseCase.get(), updateUserProfile.get(), getPlayerHeadshotUseCase.get(), getDisciplinesUseCase.get()) }

        // Besides its use cases, NotificationsViewModel gets the PushManager and the
        // AnalyticsTracker2, both fetched at creation time.
        @Provides
        @IntoMap
        @ViewModelKey(NotificationsViewModel::class)
        @JvmStatic
        fun notificationsViewModelCreator(
            application: Provider<Application>,
            configUseCase: Provider<GetConfigUseCase>,
            selectionUseCase: Provider<GetForgesUseCase>,
            appPreferencesUseCase: Provider<UpdatePrefsUseCase>,
            userProfileUseCase: Provider<GetUserUseCase>,
            pushManager: Provider<PushManager>,
            analyticsManager: Provider<AnalyticsTracker2>
        ): ViewModelCreator<out ViewModel> = ViewModelCreator { NotificationsViewModel(application.get(), it, configUseCase.get(), selectionUseCase.get(), appPreferencesUseCase.get(), userProfileUseCase.get(), pushManager.get(), analyticsManager.get()) }

        // UserProfileViewModel shares GetUserUseCase and UserProfileSyncUseCase with the
        // favourites creator.
        @Provides
        @IntoMap
        @ViewModelKey(UserProfileViewModel::class)
        @JvmStatic
        fun userProfileViewModelCreator(
            application: Provider<Application>,
            getUserProfile: Provider<GetUserUseCase>,
            updateUserProfile: Provider<UserProfileSyncUseCase>,
            getCountriesUseCase: Provider<GetFavoritesUseCase>,
            getConfigUseCase: Provider<GetConfigUseCase>,
            deleteUserAccountUseCase: Provider<RefreshUserStatusUseCase>
        ): ViewModelCreator<out ViewModel> = ViewModelCreator { UserProfileViewModel(application.get(), it, getUserProfile.get(), updateUserProfile.get(), getCountriesUseCase.get(), getConfigUseCase.get(), deleteUserAccountUseCase.get()) }

        // FilterViewModel needs only the config use case besides the Application and the handle.
        @Provides
        @IntoMap
        @ViewModelKey(FilterViewModel::class)
        @JvmStatic
        fun filterViewModelCreator(
            application: Provider<Application>,
            getConfigUseCase: Provider<GetConfigUseCase>
        ): ViewModelCreator<out ViewModel> = ViewModelCreator { FilterViewModel(application.get(), it, getConfigUseCase.get()) }

        // No Application is passed here. The two Providers go through
        // ViewModelFactoryBuilder.create and then AssistedViewModelFactory.provide, and the result
        // of get() is cast to ViewModelCreator<*>, which throws ClassCastException for any other
        // type.
        @Provides
        @IntoMap
        @ViewModelKey(UrlViewModel::class)
        @JvmStatic
        fun urlViewModelCreator(
            loadForgeUseCase: Provider<LoadForgeUseCase>,
            getConfigUseCase: Provider<GetConfigUseCase>
        ): ViewModelCreator<out ViewModel> =
            AssistedViewModelFactory.provide(ViewModelFactoryBuilder.create(loadForgeUseCase, getConfigUseCase)).get() as ViewModelCreator<*>

        // GalleryViewModel receives LoadForgeUseCase, the same use case that the UrlViewModel
        // creator wraps.
        @Provides
        @IntoMap
        @ViewModelKey(GalleryViewModel::class)
        @JvmStatic
        fun galleryViewModelCreator(
            application: Provider<Application>,
            getConfigUseCase: Provider<GetConfigUseCase>,
            loadForgeUseCase: Provider<LoadForgeUseCase>
        ): ViewModelCreator<out ViewModel> = ViewModelCreator { GalleryViewModel(application.get(), it, getConfigUseCase.get(), loadForgeUseCase.get()) }

        // Takes plain instances rather than Providers and returns a ViewModel, so it lands in the
        // provider map. Each Provider<ViewModel>.get() call in AppViewModelFactory runs this
        // method again and builds a new MainViewModel with no SavedStateHandle.
        @Provides
        @IntoMap
        @ViewModelKey(MainViewModel::class)
        @JvmStatic
        fun mainViewModel(
            application: Application,
            getConfigUseCase: GetConfigUseCase,
            getMenuUseCase: LoadTypedConfigUseCase
        ): ViewModel = MainViewModel(application, getConfigUseCase, getMenuUseCase)
    }
}
