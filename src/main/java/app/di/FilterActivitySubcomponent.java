/*
 * Dagger-android subcomponent that injects a FilterActivity; it is created per instance through
 * its nested factory.
 */
package app.di;

import com.android.app.ui.view.filter.FilterActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FilterActivitySubcomponent extends AndroidInjector<FilterActivity> {
    @Subcomponent.Factory
    interface FilterActivitySubcomponentBuilder extends Factory<FilterActivity> {
    }
}
