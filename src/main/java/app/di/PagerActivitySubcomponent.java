/*
 * Dagger-android subcomponent that injects a PagerActivity; it is created per instance through its
 * nested factory.
 */
package app.di;

import com.android.app.ui.view.pager.PagerActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface PagerActivitySubcomponent extends AndroidInjector<PagerActivity> {
    @Subcomponent.Factory
    interface PagerActivitySubcomponentBuilder extends Factory<PagerActivity> {
    }
}
