/*
 * Dagger-android subcomponent that injects a FavoritesDisciplinesFragment; the parent component
 * creates one for a given fragment through its nested factory.
 */
package app.di;

import com.android.app.ui.view.favorites.FavoritesDisciplinesFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FavoritesDisciplinesFragmentSubcomponent extends AndroidInjector<FavoritesDisciplinesFragment> {
    @Subcomponent.Factory
    interface FavoritesDisciplinesFragmentSubcomponentBuilder extends Factory<FavoritesDisciplinesFragment> {
    }
}
