package app.di;

import com.android.app.ui.view.home.HomeActivity;
import dagger.android.AndroidInjector;

/**
 * Members injector for HomeActivity, created by its nested Factory from the instance.
 */
public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    interface HomeActivitySubcomponentBuilder extends Factory<HomeActivity> {
    }
}
