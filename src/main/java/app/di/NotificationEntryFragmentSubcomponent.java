package app.di;

import com.android.app.ui.view.notification.NotificationEntryFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for NotificationEntryFragment, created by its nested Factory from the instance.
 */
public interface NotificationEntryFragmentSubcomponent extends AndroidInjector<NotificationEntryFragment> {
    interface NotificationEntryFragmentSubcomponentBuilder extends Factory<NotificationEntryFragment> {
    }
}
