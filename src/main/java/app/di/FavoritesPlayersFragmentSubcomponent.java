/*
 * Dagger-android subcomponent that injects a FavoritesPlayersFragment; its nested factory creates
 * it for a given fragment instance.
 */
package app.di;

import com.android.app.ui.view.favorites.FavoritesPlayersFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FavoritesPlayersFragmentSubcomponent extends AndroidInjector<FavoritesPlayersFragment> {
    @Subcomponent.Factory
    interface FavoritesPlayersFragmentSubcomponentBuilder extends Factory<FavoritesPlayersFragment> {
    }
}
