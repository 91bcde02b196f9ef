/*
 * Binds a module item and an action handler to the stacked promo layout by handing both to one
 * view binding adapter on the promo view. setItem sets dirty bit 0x1, setViewModel sets 0x2 and
 * invalidateAll sets 0x4. executeBindings clears them under the lock and calls the adapter if any
 * bit is set, so a change to either variable reapplies both.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.volleyballworld.android.app.R;

public class PromoStackedBindingImpl extends PromoStackedBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 are found by id. The root in slot 0 and the promo view in slot 1 are found
        // by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hp_rect_1, 2);
        sViewsWithIds.put(R.id.hp_rect_2, 3);
        sViewsWithIds.put(R.id.nested_scrollable_host, 4);
    }
    /**
     * Starts with all bits set, and the constructor resets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public PromoStackedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PromoStackedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.android.app.ui.view.widget.PromoStackedView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (com.android.app.ui.view.widget.NestedScrollableHost) bindings[4]
            );
        // The root is passed to the superclass as rootLayout, so its tag is cleared through that
        // field.
        this.rootLayout.setTag(null);
        this.promoStackedView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 4 expects a ModuleItem and id 1 an ActionHandler, and a value of another type throws
        // on the cast. An unknown id returns false.
        if (4 == variableId) {
            setItem((app.adapter.model.ModuleItem) variable);
        }
        else if (1 == variableId) {
            setViewModel((app.core.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.core.ActionHandler ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItem(@Nullable app.adapter.model.ModuleItem Item) {
        this.item = Item;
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
        // variable values
        app.adapter.model.ModuleItem item = this.item;
        app.core.ActionHandler viewModel = this.viewModel;

        // Mask 0x7 covers all three bits. Example: after setViewModel alone the flags are 0x2, and
        // the adapter is still called with the current item, which may be null.
        if ((dirtyFlags & 0x7L) != 0) {

            app.adapters.ViewBindingAdapters.bindPromoStacked(this.promoStackedView, item, viewModel);
        }
    }
}
