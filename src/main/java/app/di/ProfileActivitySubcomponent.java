/*
 * Dagger-android subcomponent that injects a ProfileActivity; it is created per instance through
 * its nested factory.
 */
package app.di;

import com.android.app.ui.view.profile.ProfileActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {
    @Subcomponent.Factory
    interface ProfileActivitySubcomponentBuilder extends Factory<ProfileActivity> {
    }
}
