package app.di;

import com.android.app.ui.view.favorites.FavoritesEntryFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for FavoritesEntryFragment, created by its nested Factory from the instance.
 */
public interface FavoritesEntryFragmentSubcomponent extends AndroidInjector<FavoritesEntryFragment> {
    interface FavoritesEntryFragmentSubcomponentBuilder extends Factory<FavoritesEntryFragment> {
    }
}
