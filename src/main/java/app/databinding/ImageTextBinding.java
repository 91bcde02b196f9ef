/*
 * Holds two image views and a label for a player row, with a protected bindable player item that a
 * concrete subclass reads and binds; the constructor just stores the views and passes the
 * component, root and observed-field count up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.PlayerItemHolder;

public abstract class ImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView label;

    @Bindable
    protected PlayerItemHolder item;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView leftImage, ImageView rightImage, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.label = label;
    }
}
