/*
 * Dagger-android subcomponent that injects a SettingsFragment; its nested factory creates one for
 * a given fragment.
 */
package app.di;

import com.android.app.ui.view.profile.SettingsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Factory
    interface SettingsFragmentSubcomponentBuilder extends Factory<SettingsFragment> {
    }
}
