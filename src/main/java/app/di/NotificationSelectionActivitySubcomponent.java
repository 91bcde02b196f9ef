/*
 * Dagger-android subcomponent that injects a NotificationSelectionActivity; the parent component
 * creates one for a given activity through its nested factory.
 */
package app.di;

import com.android.app.ui.view.notification.NotificationSelectionActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface NotificationSelectionActivitySubcomponent extends AndroidInjector<NotificationSelectionActivity> {
    @Subcomponent.Factory
    interface NotificationSelectionActivitySubcomponentBuilder extends Factory<NotificationSelectionActivity> {
    }
}
