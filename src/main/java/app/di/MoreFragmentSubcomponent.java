/*
 * Dagger-android subcomponent that injects a MoreFragment, created per instance through its nested
 * factory.
 */
package app.di;

import app.ui.more.MoreFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MoreFragmentSubcomponent extends AndroidInjector<MoreFragment> {
    @Subcomponent.Factory
    interface MoreFragmentSubcomponentBuilder extends Factory<MoreFragment> {
    }
}
