/*
 * Dagger-android subcomponent that injects a FavoritesSelectionActivity; its nested factory
 * creates one for a given activity instance.
 */
package app.di;

import com.android.app.ui.view.favorites.FavoritesSelectionActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FavoritesSelectionActivitySubcomponent extends AndroidInjector<FavoritesSelectionActivity> {
    @Subcomponent.Factory
    interface FavoritesSelectionActivitySubcomponentBuilder extends Factory<FavoritesSelectionActivity> {
    }
}
