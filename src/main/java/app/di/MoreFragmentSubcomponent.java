package app.di;

import app.ui.more.MoreFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for MoreFragment, created by its nested Factory from the instance.
 */
public interface MoreFragmentSubcomponent extends AndroidInjector<MoreFragment> {
    interface MoreFragmentSubcomponentBuilder extends Factory<MoreFragment> {
    }
}
