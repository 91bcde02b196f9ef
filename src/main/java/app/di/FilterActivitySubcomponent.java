package app.di;

import com.android.app.ui.view.filter.FilterActivity;
import dagger.android.AndroidInjector;

/**
 * Members injector for FilterActivity, created by its nested Factory from the instance.
 */
public interface FilterActivitySubcomponent extends AndroidInjector<FilterActivity> {
    interface FilterActivitySubcomponentBuilder extends Factory<FilterActivity> {
    }
}
