/*
 * Dagger-android subcomponent that injects an OnboardingActivity; its nested factory creates one
 * for a given activity.
 */
package app.di;

import com.android.app.ui.view.onboarding.OnboardingActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
    @Subcomponent.Factory
    interface OnboardingActivitySubcomponentBuilder extends Factory<OnboardingActivity> {
    }
}
