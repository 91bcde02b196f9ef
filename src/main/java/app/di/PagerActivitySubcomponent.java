package app.di;

import com.android.app.ui.view.pager.PagerActivity;
import dagger.android.AndroidInjector;

/**
 * Members injector for PagerActivity, created by its nested Factory from the instance.
 */
public interface PagerActivitySubcomponent extends AndroidInjector<PagerActivity> {
    interface PagerActivitySubcomponentBuilder extends Factory<PagerActivity> {
    }
}
