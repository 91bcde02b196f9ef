/*
 * Binds a layout of one view that has no binding expressions, so it only resolves that view and
 * keeps the dirty-flag bookkeeping the runtime relies on. setViewModel stores the child menu item
 * in the superclass field without marking anything dirty. executeBindings just clears the flags,
 * so no variable changes what the view shows.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.ChildMenuItem;

public class SingleViewBinding extends ViewMoreSeparatorItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final View contentView;
    // runtime
    private long mDirtyFlags = -1L;

    public SingleViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has one slot, holding the root view itself at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SingleViewBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // No views are passed up and no fields are observed.
        super(bindingComponent, root, 0
        );
        this.contentView = (View) bindings[0];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings reports true until the next executeBindings clears this bit.
                mDirtyFlags = 0x2L;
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
        if (4 == variableId) {
            // Id 4 is the only id accepted; the item is stored and nothing more happens.
            setViewModel((ChildMenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChildMenuItem ViewModel) {
        this.item = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
