/*
 * Declares the fields of an item-card binding: six view references handed in by a subclass
 * constructor and two bindable variables, a view model and an action handler. ItemCardBinding
 * fills the views from its mapped array and writes mViewModel and mViewState in its setters; this
 * class only stores what it receives after forwarding the component, root and field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.EntityCard;
import app.core.ActionHandler;

public abstract class ItemCtaBinding extends ViewDataBinding {

    protected ItemCtaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton skipButton
        , androidx.constraintlayout.widget.Guideline guideline
        , android.widget.ImageView thumbnail
        , android.view.View divider
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skipButton = skipButton;
        this.guideline = guideline;
        this.thumbnail = thumbnail;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton skipButton;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final android.widget.ImageView thumbnail;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @Bindable
    protected ActionHandler mViewState;
    @Bindable
    protected EntityCard mViewModel;


}
