/*
 * Dagger-android subcomponent that injects a NotificationEntryFragment; its nested factory creates
 * one for a given fragment instance.
 */
package app.di;

import com.android.app.ui.view.notification.NotificationEntryFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface NotificationEntryFragmentSubcomponent extends AndroidInjector<NotificationEntryFragment> {
    @Subcomponent.Factory
    interface NotificationEntryFragmentSubcomponentBuilder extends Factory<NotificationEntryFragment> {
    }
}
