package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of view_item_hp_card_news_special: the news card's views, bound as in
 * ShareActionsBindingImpl; the gradient is the layout's own.
 */
public class GradientCardBinding extends ShareActionsBindingImpl {

    public GradientCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
