package app.di;

import com.android.app.ui.view.notification.NotificationSetupFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for NotificationSetupFragment, created by its nested Factory from the instance.
 */
public interface NotificationSetupFragmentSubcomponent extends AndroidInjector<NotificationSetupFragment> {
    interface NotificationSetupFragmentSubcomponentBuilder extends Factory<NotificationSetupFragment> {
    }
}
