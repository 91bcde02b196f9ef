package app.di;

import app.onboarding.OnboardingFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for OnboardingFragment, created by its nested Factory from the instance.
 */
public interface OnboardingFragmentSubcomponent extends AndroidInjector<OnboardingFragment> {
    interface OnboardingFragmentSubcomponentBuilder extends Factory<OnboardingFragment> {
    }
}
