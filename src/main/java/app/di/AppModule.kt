/*
 * Puts one entry per screen into dagger-android's map from class to AndroidInjector.Factory. Each
 * of the 27 subcomponents listed in @Module has exactly one @Binds method here, keyed by its
 * screen's class, which exposes the subcomponent's builder as that factory. When a screen injects
 * itself, the dispatching injector looks up its class and builds a subcomponent for that instance.
 * Adding a screen needs both a subcomponent in the list and a binding here.
 */
package app.di

import app.feed2.FeedFragment
import app.onboarding.OnboardingFragment
import app.pager.PagerFragment
import app.popup.PopupFragment
import app.ui.more.MoreFragment
import app.viewmodel.WebViewFragment
import com.android.app.ui.view.favorites.FavoritesDisciplinesFragment
import com.android.app.ui.view.favorites.FavoritesEntryFragment
import com.android.app.ui.view.favorites.FavoritesPlayersFragment
import com.android.app.ui.view.favorites.FavoritesSelectionActivity
import com.android.app.ui.view.favorites.FavoritesTeamsFragment
import com.android.app.ui.view.feed.FeedActivity
import com.android.app.ui.view.filter.FilterActivity
import com.android.app.ui.view.gallery.GalleryActivity
import com.android.app.ui.view.gallery.GalleryDetailActivity
import com.android.app.ui.view.home.HomeActivity
import com.android.app.ui.view.notification.NotificationEntryFragment
import com.android.app.ui.view.notification.NotificationSelectionActivity
import com.android.app.ui.view.notification.NotificationSetupFragment
import com.android.app.ui.view.onboarding.OnboardingActivity
import com.android.app.ui.view.pager.PagerActivity
import com.android.app.ui.view.profile.ProfileActivity
import com.android.app.ui.view.profile.ProfileFragment
import com.android.app.ui.view.profile.SettingsActivity
import com.android.app.ui.view.profile.SettingsFragment
import com.android.app.ui.view.splash.SplashActivity
import com.android.app.ui.view.webviewdetail.WebViewDetailActivity
import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap

/**
 * Registers each screen's injector, so that the screen is injected when it opens.
 */
@Module(
    subcomponents = [
        FavoritesDisciplinesFragmentSubcomponent::class,
        FavoritesEntryFragmentSubcomponent::class,
        FavoritesPlayersFragmentSubcomponent::class,
        FavoritesSelectionActivitySubcomponent::class,
        FavoritesTeamsFragmentSubcomponent::class,
        FeedActivitySubcomponent::class,
        FeedFragmentSubcomponent::class,
        FilterActivitySubcomponent::class,
        GalleryActivitySubcomponent::class,
        GalleryDetailActivitySubcomponent::class,
        HomeActivitySubcomponent::class,
        MoreFragmentSubcomponent::class,
        NotificationEntryFragmentSubcomponent::class,
        NotificationSelectionActivitySubcomponent::class,
        NotificationSetupFragmentSubcomponent::class,
        OnboardingActivitySubcomponent::class,
        OnboardingFragmentSubcomponent::class,
        PagerActivitySubcomponent::class,
        PagerFragmentSubcomponent::class,
        PopupFragmentSubcomponent::class,
        ProfileActivitySubcomponent::class,
        ProfileFragmentSubcomponent::class,
        SettingsActivitySubcomponent::class,
        SettingsFragmentSubcomponent::class,
        SplashActivitySubcomponent::class,
        WebViewDetailActivitySubcomponent::class,
        WebViewFragmentSubcomponent::class
    ]
)
abstract class AppModule {
    /**
     * The key is the fragment's class; the favourites screens have five entries, one subcomponent
     * each.
     */
    @Binds @IntoMap @ClassKey(FavoritesDisciplinesFragment::class)
    abstract fun favoritesDisciplinesFragment(factory: FavoritesDisciplinesFragmentSubcomponent.FavoritesDisciplinesFragmentSubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * Lookup goes by the instance's exact class, so a subclass of FavoritesEntryFragment would
     * find no factory.
     */
    @Binds @IntoMap @ClassKey(FavoritesEntryFragment::class)
    abstract fun favoritesEntryFragment(factory: FavoritesEntryFragmentSubcomponent.FavoritesEntryFragmentSubcomponentBuilder): AndroidInjector.Factory<*>

    @Binds @IntoMap @ClassKey(FavoritesPlayersFragment::class)
    abstract fun favoritesPlayersFragment(factory: FavoritesPlayersFragmentSubcomponent.FavoritesPlayersFragmentSubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * Activities and fragments share one map, since every entry has the same key and value types.
     */
    @Binds @IntoMap @ClassKey(FavoritesSelectionActivity::class)
    abstract fun favoritesSelectionActivity(factory: FavoritesSelectionActivitySubcomponent.FavoritesSelectionActivitySubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * The function name only serves Dagger's generated code; the ClassKey decides the map key.
     */
    @Binds @IntoMap @ClassKey(FavoritesTeamsFragment::class)
    abstract fun favoritesTeamsFragment(factory: FavoritesTeamsFragmentSubcomponent.FavoritesTeamsFragmentSubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * FeedActivity and FeedFragment get separate entries; one does not cover the other.
     */
    @Binds @IntoMap @ClassKey(FeedActivity::class)
    abstract fun feedActivity(factory: FeedActivitySubcomponent.FeedActivitySubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * FeedFragment comes from app.feed2, unlike the activities in the com.android.app packages.
     */
    @Binds @IntoMap @ClassKey(FeedFragment::class)
    abstract fun feedFragment(factory: FeedFragmentSubcomponent.FeedFragmentSubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * Each opened FilterActivity gets its injector through a new subcomponent built for that
     * instance.
     */
    @Binds @IntoMap @ClassKey(FilterActivity::class)
    abstract fun filterActivity(factory: FilterActivitySubcomponent.FilterActivitySubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * A ClassKey must not repeat; a second entry for GalleryActivity would fail the build.
     */
    @Binds @IntoMap @ClassKey(GalleryActivity::class)
    abstract fun galleryActivity(factory: GalleryActivitySubcomponent.GalleryActivitySubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * GalleryDetailActivity has its own subcomponent, separate from GalleryActivity's.
     */
    @Binds @IntoMap @ClassKey(GalleryDetailActivity::class)
    abstract fun galleryDetailActivity(factory: GalleryDetailActivitySubcomponent.GalleryDetailActivitySubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * HomeActivity's builder is bound exactly like the others; only the key and the builder type
     * change.
     */
    @Binds @IntoMap @ClassKey(HomeActivity::class)
    abstract fun homeActivity(factory: HomeActivitySubcomponent.HomeActivitySubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * MoreFragment is imported from app.ui.more, outside the com.android.app view packages.
     */
    @Binds @IntoMap @ClassKey(MoreFragment::class)
    abstract fun moreFragment(factory: MoreFragmentSubcomponent.MoreFragmentSubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * The three notification screens, two fragments and one activity, each need their own entry.
     */
    @Binds @IntoMap @ClassKey(NotificationEntryFragment::class)
    abstract fun notificationEntryFragment(factory: NotificationEntryFragmentSubcomponent.NotificationEntryFragmentSubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * Keyed by NotificationSelectionActivity, the only activity among the notification screens.
     */
    @Binds @IntoMap @ClassKey(NotificationSelectionActivity::class)
    abstract fun notificationSelectionActivity(factory: NotificationSelectionActivitySubcomponent.NotificationSelectionActivitySubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * The builder parameter type must be the nested builder of the subcomponent named in the list
     * above.
     */
    @Binds @IntoMap @ClassKey(NotificationSetupFragment::class)
    abstract fun notificationSetupFragment(factory: NotificationSetupFragmentSubcomponent.NotificationSetupFragmentSubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * Onboarding has an activity and a fragment, bound under two different keys.
     */
    @Binds @IntoMap @ClassKey(OnboardingActivity::class)
    abstract fun onboardingActivity(factory: OnboardingActivitySubcomponent.OnboardingActivitySubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * OnboardingFragment comes from app.onboarding, not from the activity's package.
     */
    @Binds @IntoMap @ClassKey(OnboardingFragment::class)
    abstract fun onboardingFragment(factory: OnboardingFragmentSubcomponent.OnboardingFragmentSubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * PagerActivity and PagerFragment follow the same pairing of activity and fragment.
     */
    @Binds @IntoMap @ClassKey(PagerActivity::class)
    abstract fun pagerActivity(factory: PagerActivitySubcomponent.PagerActivitySubcomponentBuilder): AndroidInjector.Factory<*>

    @Binds @IntoMap @ClassKey(PagerFragment::class)
    abstract fun pagerFragment(factory: PagerFragmentSubcomponent.PagerFragmentSubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * PopupFragment has no matching activity entry in this map.
     */
    @Binds @IntoMap @ClassKey(PopupFragment::class)
    abstract fun popupFragment(factory: PopupFragmentSubcomponent.PopupFragmentSubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * Profile and settings each have an activity and a fragment, four entries in all.
     */
    @Binds @IntoMap @ClassKey(ProfileActivity::class)
    abstract fun profileActivity(factory: ProfileActivitySubcomponent.ProfileActivitySubcomponentBuilder): AndroidInjector.Factory<*>

    @Binds @IntoMap @ClassKey(ProfileFragment::class)
    abstract fun profileFragment(factory: ProfileFragmentSubcomponent.ProfileFragmentSubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * SettingsActivity sits in the profile package alongside ProfileActivity.
     */
    @Binds @IntoMap @ClassKey(SettingsActivity::class)
    abstract fun settingsActivity(factory: SettingsActivitySubcomponent.SettingsActivitySubcomponentBuilder): AndroidInjector.Factory<*>

    @Binds @IntoMap @ClassKey(SettingsFragment::class)
    abstract fun settingsFragment(factory: SettingsFragmentSubcomponent.SettingsFragmentSubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * SplashActivity is injected through this entry like every other screen.
     */
    @Binds @IntoMap @ClassKey(SplashActivity::class)
    abstract fun splashActivity(factory: SplashActivitySubcomponent.SplashActivitySubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * WebViewDetailActivity and WebViewFragment are distinct keys, so each builds its own
     * subcomponent.
     */
    @Binds @IntoMap @ClassKey(WebViewDetailActivity::class)
    abstract fun webViewDetailActivity(factory: WebViewDetailActivitySubcomponent.WebViewDetailActivitySubcomponentBuilder): AndroidInjector.Factory<*>

    /**
     * WebViewFragment comes from app.viewmodel and closes the 27 entries that match the
     * subcomponent list.
     */
    @Binds @IntoMap @ClassKey(WebViewFragment::class)
    abstract fun webViewFragment(factory: WebViewFragmentSubcomponent.WebViewFragmentSubcomponentBuilder): AndroidInjector.Factory<*>
}
