package app.di;

import com.android.app.ui.view.favorites.FavoritesPlayersFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for FavoritesPlayersFragment, created by its nested Factory from the instance.
 */
public interface FavoritesPlayersFragmentSubcomponent extends AndroidInjector<FavoritesPlayersFragment> {
    interface FavoritesPlayersFragmentSubcomponentBuilder extends Factory<FavoritesPlayersFragment> {
    }
}
