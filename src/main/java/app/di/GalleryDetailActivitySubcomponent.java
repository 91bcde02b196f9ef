package app.di;

import com.android.app.ui.view.gallery.GalleryDetailActivity;
import dagger.android.AndroidInjector;

/**
 * Members injector for GalleryDetailActivity, created by its nested Factory from the instance.
 */
public interface GalleryDetailActivitySubcomponent extends AndroidInjector<GalleryDetailActivity> {
    interface GalleryDetailActivitySubcomponentBuilder extends Factory<GalleryDetailActivity> {
    }
}
