package app.di;

import com.android.app.ui.view.profile.SettingsActivity;
import dagger.android.AndroidInjector;

/**
 * Members injector for SettingsActivity, created by its nested Factory from the instance.
 */
public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    interface SettingsActivitySubcomponentBuilder extends Factory<SettingsActivity> {
    }
}
