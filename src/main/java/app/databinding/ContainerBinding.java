/*
 * Abstract data-binding base for a layout built around a LinearLayout container. It holds the
 * bindable RowModel and ActionHandler that a concrete subclass reads when it binds views, and its
 * constructor only stores the container after the base setup.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.RowModel;
import app.core.ActionHandler;

public abstract class ContainerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @Bindable
    protected RowModel viewModel;

    @Bindable
    protected ActionHandler viewState;

    protected ContainerBinding(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
