package app.di;

import app.pager.PagerFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for PagerFragment, created by its nested Factory from the instance.
 */
public interface PagerFragmentSubcomponent extends AndroidInjector<PagerFragment> {
    interface PagerFragmentSubcomponentBuilder extends Factory<PagerFragment> {
    }
}
