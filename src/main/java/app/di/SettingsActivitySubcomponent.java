/*
 * Dagger-android subcomponent that injects a SettingsActivity; its nested factory creates one for
 * a given activity.
 */
package app.di;

import com.android.app.ui.view.profile.SettingsActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    @Subcomponent.Factory
    interface SettingsActivitySubcomponentBuilder extends Factory<SettingsActivity> {
    }
}
