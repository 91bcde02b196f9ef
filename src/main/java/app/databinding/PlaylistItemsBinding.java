/*
 * Keeps a title view, three PlaylistItemView slots and a ModuleItem view model with an
 * ActionHandler; the constructor stores the views after the ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.ModuleItem;
import app.core.ActionHandler;

/**
 * Binding for a title and exactly three PlaylistItemView slots. Being abstract, it leaves storing
 * viewModel and viewState and rebinding to a subclass.
 */
public abstract class PlaylistItemsBinding extends ViewDataBinding {

    /**
     * The three item slots share one type, so only argument order decides which view becomes
     * first, second and third.
     */
    protected PlaylistItemsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , com.android.app.ui.view.widget.PlaylistItemView firstItem
        , com.android.app.ui.view.widget.PlaylistItemView secondItem
        , com.android.app.ui.view.widget.PlaylistItemView thirdItem
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final com.android.app.ui.view.widget.PlaylistItemView firstItem;
    @NonNull
    public final com.android.app.ui.view.widget.PlaylistItemView secondItem;
    @NonNull
    public final com.android.app.ui.view.widget.PlaylistItemView thirdItem;
    @Bindable
    protected ActionHandler viewState;
    /**
     * The view model here is a ModuleItem rather than an EntityCard.
     */
    @Bindable
    protected ModuleItem viewModel;


}
