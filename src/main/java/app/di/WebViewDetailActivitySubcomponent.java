/*
 * Dagger-android subcomponent that injects a WebViewDetailActivity; its nested factory creates one
 * for a given activity instance.
 */
package app.di;

import com.android.app.ui.view.webviewdetail.WebViewDetailActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface WebViewDetailActivitySubcomponent extends AndroidInjector<WebViewDetailActivity> {
    @Subcomponent.Factory
    interface WebViewDetailActivitySubcomponentBuilder extends Factory<WebViewDetailActivity> {
    }
}
