package app.di;

import com.android.app.ui.view.gallery.GalleryActivity;
import dagger.android.AndroidInjector;

/**
 * Members injector for GalleryActivity, created by its nested Factory from the instance.
 */
public interface GalleryActivitySubcomponent extends AndroidInjector<GalleryActivity> {
    interface GalleryActivitySubcomponentBuilder extends Factory<GalleryActivity> {
    }
}
