/*
 * Binds an adapter model to a frame row. The title shows the model's toString() and the
 * container's margins come from the model. setItem marks bit 0x1 and requests a rebind.
 * executeBindings clears the flags under the lock and writes both views when the item bit or the
 * full-refresh bit 0x4 is set. The action handler is only stored, and no binding here reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.model.AdapterModel;
import app.adapters.LayoutBindingAdapters;
import app.core.ActionHandler;

public class ItemFrameBinding extends FrameRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // runtime
    private long mDirtyFlags = -1L;

    public ItemFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: 0 is the FrameLayout container and 1 the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemFrameBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (FrameLayout) bindings[0]
        );
        this.titleText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the item and 0x4 a full refresh; the field starts at -1 so everything
                // is dirty before the first pass.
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
        if (4 == variableId) {
            // Id 4 is the one setItem notifies; id 1 is accepted, and the handler is just stored.
            setItem((AdapterModel) variable);
        }
        else if (1 == variableId) {
            setActionHandler((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActionHandler(@Nullable ActionHandler Action) {
        this.action = Action;
    }
    public void setItem(@Nullable AdapterModel Item) {
        // The item is kept in the superclass field section, which executeBindings reads back.
        this.section = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        AdapterModel Item = section;
        java.lang.String JavaLangString = null;

        // Mask 0x5 matches the item bit or the refresh bit. For example, invalidateAll leaves 0x4,
        // and 0x4 & 0x5 = 0x4, so both views are written even when no item was set.
        if ((dirtyFlags & 0x5L) != 0) {



                if ((dirtyFlags & 0x5L) != 0) {
                    // With a null item the title text is cleared and bindModelMargins receives
                    // null.
                    if (Item != null) {
                        // read Item.toString()
                        JavaLangString = Item.toString();
                    }

                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, JavaLangString);
                LayoutBindingAdapters.bindModelMargins(this.container, Item);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
    flag mapping end*/
}
