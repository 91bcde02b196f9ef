/*
 * Abstract data-binding base for a layout with an icon and two text views, a title and a subtitle.
 * It stores the bindable TitleModel and ActionHandler that a concrete subclass reads when binding,
 * and its constructor only keeps the view references after the base setup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.TitleModel;
import app.core.ActionHandler;

public abstract class ImageTextsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @Bindable
    protected ActionHandler viewState;

    @Bindable
    protected TitleModel viewModel;

    protected ImageTextsBinding(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final AppCompatImageView iconView, final TextView titleText,
        final TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
