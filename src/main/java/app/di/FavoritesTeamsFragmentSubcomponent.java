/*
 * Dagger-android subcomponent that injects a FavoritesTeamsFragment; its nested factory creates it
 * for a given fragment instance.
 */
package app.di;

import com.android.app.ui.view.favorites.FavoritesTeamsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FavoritesTeamsFragmentSubcomponent extends AndroidInjector<FavoritesTeamsFragment> {
    @Subcomponent.Factory
    interface FavoritesTeamsFragmentSubcomponentBuilder extends Factory<FavoritesTeamsFragment> {
    }
}
