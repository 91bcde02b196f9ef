/*
 * Dagger-android subcomponent that injects a FeedActivity, created per instance through its nested
 * factory.
 */
package app.di;

import com.android.app.ui.view.feed.FeedActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FeedActivitySubcomponent extends AndroidInjector<FeedActivity> {
    @Subcomponent.Factory
    interface FeedActivitySubcomponentBuilder extends Factory<FeedActivity> {
    }
}
