/*
 * Abstract binding base for a list row with an action button, divider, icon and title. A subclass
 * fills these four views from its own slot mapping and reads the two bindable fields when it
 * rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.EntityCard;
import app.core.ActionHandler;

public abstract class ActionItemBinding extends ViewDataBinding {

    protected ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , View divider
        , ImageView icon
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.divider = divider;
        this.icon = icon;
        this.title = title;
    }

    /**
     * Handler passed to the button's click binding; the item field below supplies the row's text,
     * colours and image.
     */
    @Bindable
    protected ActionHandler mViewState;
    @Bindable
    protected EntityCard mItem;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

}
