package app.di;

import com.android.app.ui.view.favorites.FavoritesTeamsFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for FavoritesTeamsFragment, created by its nested Factory from the instance.
 */
public interface FavoritesTeamsFragmentSubcomponent extends AndroidInjector<FavoritesTeamsFragment> {
    interface FavoritesTeamsFragmentSubcomponentBuilder extends Factory<FavoritesTeamsFragment> {
    }
}
