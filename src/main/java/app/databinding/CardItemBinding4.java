/*
 * Holds the views of a card row (a card container, an image, a divider and a title) plus two
 * bindable inputs, an action handler and a team item, for a concrete subclass to bind. The
 * constructor only stores the views it is handed and passes the binding component, root and count
 * of observed fields to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.TeamItem;
import app.core.ActionHandler;

public abstract class CardItemBinding4 extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView title;

    @Bindable
    protected ActionHandler actionHandler;
    @Bindable
    protected TeamItem item;

    protected CardItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
                               CardView cardView, ImageView image, View divider, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.image = image;
        this.divider = divider;
        this.title = title;
    }
}
