package app.di;

import com.android.app.ui.view.onboarding.OnboardingActivity;
import dagger.android.AndroidInjector;

/**
 * Members injector for OnboardingActivity, created by its nested Factory from the instance.
 */
public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
    interface OnboardingActivitySubcomponentBuilder extends Factory<OnboardingActivity> {
    }
}
