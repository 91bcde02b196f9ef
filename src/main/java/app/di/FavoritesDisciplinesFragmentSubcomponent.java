package app.di;

import com.android.app.ui.view.favorites.FavoritesDisciplinesFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for FavoritesDisciplinesFragment, created by its nested Factory from the
 * instance.
 */
public interface FavoritesDisciplinesFragmentSubcomponent extends AndroidInjector<FavoritesDisciplinesFragment> {
    interface FavoritesDisciplinesFragmentSubcomponentBuilder extends Factory<FavoritesDisciplinesFragment> {
    }
}
