/*
 * Binds a ModuleItem and an ActionHandler onto the accordion root view. Each setter stores its
 * value, sets a dirty bit and asks for a rebind; executeBindings later takes the bits under the
 * lock and, if any is set, hands both current values to bindAccordionModule in one call. The flags
 * field is the state shared by the setters, invalidateAll and executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of view_competition_event_list_accordion_item: the root AccordionItemView, bound to the
 * module and its action handler by bindAccordionModule. Bit 0x1 is the module, 0x2 the action
 * handler, 0x4 a full rebind.
 */
public class AccordionItemBinding extends PromoStateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.android.app.ui.view.widget.AccordionItemView mboundView0;
    /**
     * Starts with every bit set, then the constructor's invalidateAll narrows it to the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public AccordionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AccordionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // With one slot and no id table, slot 0 is the root view itself.
        this.mboundView0 = (com.android.app.ui.view.widget.AccordionItemView) bindings[0];
        this.mboundView0.setTag(null);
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
        // Id 4 takes the ModuleItem and id 1 the ActionHandler. Any other id returns false.
        if (4 == variableId) {
            // Both setters write fields declared in the superclass, so the values persist and are
            // read again in executeBindings.
            setPromoItem((app.adapter.model.ModuleItem) variable);
        }
        else if (1 == variableId) {
            setViewState((app.core.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPromoItem(@Nullable app.adapter.model.ModuleItem ViewModel) {
        this.mPromoItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewState(@Nullable app.core.ActionHandler ViewState) {
        this.mViewState = ViewState;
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
        synchronized(this) {
            // Copying and zeroing the flags together means a setter running during binding sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        app.adapter.model.ModuleItem module = mPromoItem;
        app.core.ActionHandler handler = mViewState;

        // The 0x7 mask covers all three bits, so changing only the handler still re-sends the
        // module too; null values are passed through as they are.
        if ((dirtyFlags & 0x7L) != 0) {
            // forgeModule and actionListener
            app.adapters.ViewBindingAdapters.bindAccordionModule(this.mboundView0, module, handler);
        }
    }
}
