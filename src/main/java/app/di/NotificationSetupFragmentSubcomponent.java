/*
 * Dagger-android subcomponent that injects a NotificationSetupFragment; its nested factory creates
 * one for a given fragment instance.
 */
package app.di;

import com.android.app.ui.view.notification.NotificationSetupFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface NotificationSetupFragmentSubcomponent extends AndroidInjector<NotificationSetupFragment> {
    @Subcomponent.Factory
    interface NotificationSetupFragmentSubcomponentBuilder extends Factory<NotificationSetupFragment> {
    }
}
