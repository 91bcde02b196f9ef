package app.di;

import com.android.app.ui.view.splash.SplashActivity;
import dagger.android.AndroidInjector;

/**
 * Members injector for SplashActivity, created by its nested Factory from the instance.
 */
public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    interface SplashActivitySubcomponentBuilder extends Factory<SplashActivity> {
    }
}
