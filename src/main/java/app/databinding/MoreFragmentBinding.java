/*
 * Abstract binding for the More fragment layout, exposing its header, root layout, list and
 * container, plus a ConfigModel held in mViewModel for the concrete subclass to bind via setModel.
 * inflate takes a parent and an attach flag and forwards both to the layout inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.ConfigModel;

import com.android.app.ui.view.widget.HeaderView;
import com.volleyballworld.android.app.R;

public abstract class MoreFragmentBinding extends ViewDataBinding {

    @NonNull
    public final HeaderView header;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView moreRv;
    @NonNull
    public final LinearLayout container;

    protected MoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeaderView header
        , ConstraintLayout rootLayout
        , RecyclerView moreRv
        , LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.rootLayout = rootLayout;
        this.moreRv = moreRv;
        this.container = container;
    }
    public abstract void setModel(@Nullable ConfigModel Model);

    @NonNull
    public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the view is added to root; with a null root the result is
        // unattached and has no layout params.
        return (MoreFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, bindingComponent);
    }
    /**
     * Protected so the subclass's setModel and its rebinding can read it.
     */
    @Bindable
    protected ConfigModel mViewModel;

}
