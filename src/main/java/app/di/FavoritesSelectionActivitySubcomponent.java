package app.di;

import com.android.app.ui.view.favorites.FavoritesSelectionActivity;
import dagger.android.AndroidInjector;

/**
 * Members injector for FavoritesSelectionActivity, created by its nested Factory from the
 * instance.
 */
public interface FavoritesSelectionActivitySubcomponent extends AndroidInjector<FavoritesSelectionActivity> {
    interface FavoritesSelectionActivitySubcomponentBuilder extends Factory<FavoritesSelectionActivity> {
    }
}
