package app.di;

import com.android.app.ui.view.notification.NotificationSelectionActivity;
import dagger.android.AndroidInjector;

/**
 * Members injector for NotificationSelectionActivity, created by its nested Factory from the
 * instance.
 */
public interface NotificationSelectionActivitySubcomponent extends AndroidInjector<NotificationSelectionActivity> {
    interface NotificationSelectionActivitySubcomponentBuilder extends Factory<NotificationSelectionActivity> {
    }
}
