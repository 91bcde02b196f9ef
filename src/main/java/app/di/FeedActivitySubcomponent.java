package app.di;

import com.android.app.ui.view.feed.FeedActivity;
import dagger.android.AndroidInjector;

/**
 * Members injector for FeedActivity, created by its nested Factory from the instance.
 */
public interface FeedActivitySubcomponent extends AndroidInjector<FeedActivity> {
    interface FeedActivitySubcomponentBuilder extends Factory<FeedActivity> {
    }
}
