/*
 * Holds seven view references and two bindable variables for a header item; the constructor passes
 * the binding component, root and local field count to ViewDataBinding, then stores each view it
 * receives.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.EntityCard;
import app.core.ActionHandler;

/**
 * Abstract binding for a header item with a close button, title, subtitle, divider, thumbnail,
 * overlay and badge. Being abstract, it needs a subclass to implement rebinding and set viewState
 * and viewModel.
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {

    /**
     * Arguments bind by position: titleView and subtitleView are both TextViews side by side, so
     * passing them swapped would compile and silently bind the wrong views.
     */
    protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton closeButton
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.view.View divider
        , android.widget.ImageView thumbnail
        , android.view.View overlay
        , android.widget.TextView badgeView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.overlay = overlay;
        this.badgeView = badgeView;
    }
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageView thumbnail;
    @NonNull
    public final android.view.View overlay;
    @NonNull
    public final android.widget.TextView badgeView;
    /**
     * Unlike ItemCtaBinding these fields carry no m prefix, so a subclass assigns viewState and
     * viewModel by these names.
     */
    @Bindable
    protected ActionHandler viewState;
    @Bindable
    protected EntityCard viewModel;


}
