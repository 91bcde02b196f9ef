/*
 * Dagger-android subcomponent that injects a HomeActivity, created per instance through its nested
 * factory.
 */
package app.di;

import com.android.app.ui.view.home.HomeActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    @Subcomponent.Factory
    interface HomeActivitySubcomponentBuilder extends Factory<HomeActivity> {
    }
}
