/*
 * Abstract binding for a card with a title, left and right icons and a CardView root, plus a team
 * model slot. Subclasses implement setViewModel to store, observe and rebind the model.
 * getViewModel returns the last stored value, or null before any call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.TeamModel;

public abstract class ItemCardBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final CardView cardRoot;

    /**
     * Protected so the subclass setter and executeBindings can read and write it directly.
     */
    @Bindable
    protected TeamModel viewModel;

    protected ItemCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatTextView titleText, ImageView leftIcon, ImageView rightIcon,
                               CardView cardRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.cardRoot = cardRoot;
    }

    public abstract void setViewModel(@Nullable TeamModel viewModel);

    @Nullable
    public TeamModel getViewModel() {
        return viewModel;
    }
}
