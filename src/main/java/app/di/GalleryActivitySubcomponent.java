/*
 * Dagger-android subcomponent that injects a GalleryActivity; it is created per instance through
 * its nested factory.
 */
package app.di;

import com.android.app.ui.view.gallery.GalleryActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface GalleryActivitySubcomponent extends AndroidInjector<GalleryActivity> {
    @Subcomponent.Factory
    interface GalleryActivitySubcomponentBuilder extends Factory<GalleryActivity> {
    }
}
