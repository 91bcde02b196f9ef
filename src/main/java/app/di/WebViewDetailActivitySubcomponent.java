package app.di;

import com.android.app.ui.view.webviewdetail.WebViewDetailActivity;
import dagger.android.AndroidInjector;

/**
 * Members injector for WebViewDetailActivity, created by its nested Factory from the instance.
 */
public interface WebViewDetailActivitySubcomponent extends AndroidInjector<WebViewDetailActivity> {
    interface WebViewDetailActivitySubcomponentBuilder extends Factory<WebViewDetailActivity> {
    }
}
