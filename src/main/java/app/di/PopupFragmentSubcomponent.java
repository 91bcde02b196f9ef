/*
 * Dagger-android subcomponent that injects a PopupFragment, created per instance through its
 * nested factory.
 */
package app.di;

import app.popup.PopupFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface PopupFragmentSubcomponent extends AndroidInjector<PopupFragment> {
    @Subcomponent.Factory
    interface PopupFragmentSubcomponentBuilder extends Factory<PopupFragment> {
    }
}
