package app.di;

import com.android.app.ui.view.profile.ProfileFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for ProfileFragment, created by its nested Factory from the instance.
 */
public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
    interface ProfileFragmentSubcomponentBuilder extends Factory<ProfileFragment> {
    }
}
