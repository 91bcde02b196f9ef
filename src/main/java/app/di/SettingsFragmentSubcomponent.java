package app.di;

import com.android.app.ui.view.profile.SettingsFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for SettingsFragment, created by its nested Factory from the instance.
 */
public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    interface SettingsFragmentSubcomponentBuilder extends Factory<SettingsFragment> {
    }
}
