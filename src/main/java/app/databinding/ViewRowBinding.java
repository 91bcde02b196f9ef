/*
 * Fills a row's LinearLayout from a RowModel and an ActionHandler. Setters set a dirty bit under
 * the lock and request a rebind. executeBindings takes and clears the bits and, when any bit is
 * set, hands the container, row and handler to bindRowModels in one call.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of view_row: the root LinearLayout is the container, filled from the row's children by
 * bindRowModels. Bit 0x1 is the row, 0x2 the action handler, 0x4 a full rebind.
 */
public class ViewRowBinding extends ContainerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ViewRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is mapped: index 0, the root LinearLayout, which also serves as the
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        // Clears the tag that mapBindings used to find the container.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so the first pass after construction always calls
                // bindRowModels.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 takes the RowModel and id 1 the ActionHandler. Any other id returns false.
        if (4 == variableId) {
            setViewModel((app.adapter.model.RowModel) variable);
        }
        else if (1 == variableId) {
            setViewState((app.core.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and still passed on to bindRowModels on the next pass.
     */
    public void setViewModel(@Nullable app.adapter.model.RowModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewState(@Nullable app.core.ActionHandler ViewState) {
        this.viewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock keeps a setter call made during
        // this pass from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        app.adapter.model.RowModel row = viewModel;
        app.core.ActionHandler handler = viewState;

        // Every bit triggers the same call, so changing only the handler also redoes the row
        // binding with the current row.
        if ((dirtyFlags & 0x7L) != 0) {
            // rowModels and actionListener
            app.adapters.LayoutBindingAdapters.bindRowModels(this.container, row, handler);
        }
    }
}
