/*
 * Dagger-android subcomponent that injects a GalleryDetailActivity; its nested factory creates one
 * for a given activity instance.
 */
package app.di;

import com.android.app.ui.view.gallery.GalleryDetailActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface GalleryDetailActivitySubcomponent extends AndroidInjector<GalleryDetailActivity> {
    @Subcomponent.Factory
    interface GalleryDetailActivitySubcomponentBuilder extends Factory<GalleryDetailActivity> {
    }
}
