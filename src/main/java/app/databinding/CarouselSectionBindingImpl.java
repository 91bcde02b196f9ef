package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of view_module_carousel: the carousel, its indicator and scroll host, bound as in
 * CarouselBinding.
 */
public class CarouselSectionBindingImpl extends CarouselBinding {

    public CarouselSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
