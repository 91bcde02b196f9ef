package app.di;

import app.popup.PopupFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for PopupFragment, created by its nested Factory from the instance.
 */
public interface PopupFragmentSubcomponent extends AndroidInjector<PopupFragment> {
    interface PopupFragmentSubcomponentBuilder extends Factory<PopupFragment> {
    }
}
