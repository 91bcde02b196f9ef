package app.di;

import com.android.app.ui.view.profile.ProfileActivity;
import dagger.android.AndroidInjector;

/**
 * Members injector for ProfileActivity, created by its nested Factory from the instance.
 */
public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {
    interface ProfileActivitySubcomponentBuilder extends Factory<ProfileActivity> {
    }
}
