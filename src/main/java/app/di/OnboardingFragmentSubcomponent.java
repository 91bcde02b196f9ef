/*
 * Dagger-android subcomponent that injects an OnboardingFragment; it is created per instance
 * through its nested factory.
 */
package app.di;

import app.onboarding.OnboardingFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingFragmentSubcomponent extends AndroidInjector<OnboardingFragment> {
    @Subcomponent.Factory
    interface OnboardingFragmentSubcomponentBuilder extends Factory<OnboardingFragment> {
    }
}
