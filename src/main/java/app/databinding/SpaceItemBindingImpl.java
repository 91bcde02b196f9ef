/*
 * Sizes an empty-space row by passing the bound model's pixel value to bindEmptyHeight for the
 * root FrameLayout. setItem sets dirty bit 0x1 and invalidateAll sets bit 0x4. executeBindings
 * clears both under the lock and reapplies the value when either is set. The action handler given
 * to setItemModel is only stored and takes no part in binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.volleyballworld.android.app.R;

public class SpaceItemBindingImpl extends ViewEmptySpaceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The text view in slot 1 is found by id, and the root in slot 0 by its layout tag.
        sViewsWithIds.put(R.id.space_tv, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SpaceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SpaceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full rebind. Bit 0x2 is never set after construction, because
                // setItemModel sets no bits.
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
        // Id 4 takes a VerticalSpaceModel (an EmptySpaceItem binds as none, height 0) and id 1 takes an
        // ActionHandler. Any other id returns false.
        if (4 == variableId) {
            setItem(variable instanceof app.adapter.model.VerticalSpaceModel ? (app.adapter.model.VerticalSpaceModel) variable : null);
        }
        else if (1 == variableId) {
            setItemModel((app.core.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemModel(@Nullable app.core.ActionHandler ItemModel) {
        this.contentItem = ItemModel;
    }
    public void setItem(@Nullable app.adapter.model.VerticalSpaceModel Item) {
        this.emptyItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 4, the same id that setVariable routes here.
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
        // variable values
        app.adapter.model.VerticalSpaceModel item = emptyItem;
        // evaluate backing fields
        int spacePx = 0;

        // Mask 0x5 matches a new item or a full rebind. Example: a model whose spacePx is 48
        // passes 48 to bindEmptyHeight, while a null item leaves spacePx at 0.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.spacePx
                    spacePx = item.getSpacePx();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            app.adapters.LayoutBindingAdapters.bindEmptyHeight(this.rootLayout, spacePx);
        }
    }
}
