/*
 * Dagger-android subcomponent that injects a ProfileFragment; it is created per instance through
 * its nested factory.
 */
package app.di;

import com.android.app.ui.view.profile.ProfileFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
    @Subcomponent.Factory
    interface ProfileFragmentSubcomponentBuilder extends Factory<ProfileFragment> {
    }
}
