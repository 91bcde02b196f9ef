/*
 * Dagger-android subcomponent that injects a PagerFragment, created per instance through its
 * nested factory.
 */
package app.di;

import app.pager.PagerFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface PagerFragmentSubcomponent extends AndroidInjector<PagerFragment> {
    @Subcomponent.Factory
    interface PagerFragmentSubcomponentBuilder extends Factory<PagerFragment> {
    }
}
