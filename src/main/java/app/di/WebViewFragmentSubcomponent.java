package app.di;

import app.viewmodel.WebViewFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for WebViewFragment, created by its nested Factory from the instance.
 */
public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    interface WebViewFragmentSubcomponentBuilder extends Factory<WebViewFragment> {
    }
}
