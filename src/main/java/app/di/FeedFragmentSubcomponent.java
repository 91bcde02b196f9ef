/*
 * Dagger-android subcomponent that injects a FeedFragment, created per instance through its nested
 * factory.
 */
package app.di;

import app.feed2.FeedFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FeedFragmentSubcomponent extends AndroidInjector<FeedFragment> {
    @Subcomponent.Factory
    interface FeedFragmentSubcomponentBuilder extends Factory<FeedFragment> {
    }
}
