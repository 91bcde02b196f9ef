package app.di;

import app.feed2.FeedFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for FeedFragment, created by its nested Factory from the instance.
 */
public interface FeedFragmentSubcomponent extends AndroidInjector<FeedFragment> {
    interface FeedFragmentSubcomponentBuilder extends Factory<FeedFragment> {
    }
}
