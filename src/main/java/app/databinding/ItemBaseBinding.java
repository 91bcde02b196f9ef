/*
 * Base binding for item card layouts. It holds four views set once by the constructor and two
 * bindable variables, an action handler and an entity card. CardItemBindingImpl fills these fields
 * through its setters and reads them in executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class ItemBaseBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.view.View actionView;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.view.View overlayView;
    @NonNull
    public final android.widget.TextView titleView;

    // variables
    @Bindable
    protected app.core.ActionHandler viewModel;

    /**
     * Stays null until a subclass stores a card here.
     */
    @Bindable
    protected app.adapter.model.EntityCard item;

    protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View actionView
        , android.widget.ImageView iconView
        , android.view.View overlayView
        , android.widget.TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.iconView = iconView;
        this.overlayView = overlayView;
        this.titleView = titleView;
    }

}
