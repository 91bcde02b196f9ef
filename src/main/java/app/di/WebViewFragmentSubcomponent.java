/*
 * Dagger-android subcomponent that injects a WebViewFragment, created per instance through its
 * nested factory.
 */
package app.di;

import app.viewmodel.WebViewFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    @Subcomponent.Factory
    interface WebViewFragmentSubcomponentBuilder extends Factory<WebViewFragment> {
    }
}
