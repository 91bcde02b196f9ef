/*
 * Dagger-android subcomponent that injects a FavoritesEntryFragment; its nested factory creates it
 * for a given fragment instance.
 */
package app.di;

import com.android.app.ui.view.favorites.FavoritesEntryFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FavoritesEntryFragmentSubcomponent extends AndroidInjector<FavoritesEntryFragment> {
    @Subcomponent.Factory
    interface FavoritesEntryFragmentSubcomponentBuilder extends Factory<FavoritesEntryFragment> {
    }
}
