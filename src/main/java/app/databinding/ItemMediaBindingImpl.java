package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of view_item_gallery_top: the gallery photo, bound as in ViewItemGalleryBinding.
 */
public class ItemMediaBindingImpl extends ViewItemGalleryBinding {

    public ItemMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
