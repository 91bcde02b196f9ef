/*
 * Dagger-android subcomponent that injects a SplashActivity; it is created per instance through
 * its nested factory.
 */
package app.di;

import com.android.app.ui.view.splash.SplashActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    interface SplashActivitySubcomponentBuilder extends Factory<SplashActivity> {
    }
}
