/*
 * Maps the favorites disciplines layout onto the fields of its abstract base, wrapping the toolbar
 * view in a nested PagerControlsBinding. It declares no variables: setVariable stores nothing, and
 * onFieldChange never asks for a rebind. The single dirty bit only drives the window inset padding
 * on the CoordinatorLayout root. executeBindings applies that padding after construction or after
 * any later invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.volleyballworld.android.app.R;
import app.adapters.LayoutBindingAdapters;


public class ScreenBinding extends FragmentFavoritesDisciplinesBinding  {

    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every non-root slot here comes from an ID alone, and each number is that view's index in
        // the array mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.root, 2);
        // The view with ID sliders fills the base's switchContainer field.
        sViewsWithIds.put(R.id.sliders, 3);
        sViewsWithIds.put(R.id.textbanner, 4);
        sViewsWithIds.put(R.id.textdescription, 5);
        sViewsWithIds.put(R.id.selectionScroller, 6);
        sViewsWithIds.put(R.id.firstitem, 7);
        sViewsWithIds.put(R.id.selectableItems, 8);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to the single bit 0x1.
     */
    private long dirtyFlags = -1L;

    public ScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot order. For example,
        // firstitem gets slot 7 and selectableItems gets slot 8.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , bindings[1] != null ? PagerControlsBinding.bind((android.view.View) bindings[1]) : null
            );
        // Slot 0 is the root view itself. It is kept in a private field because no base field
        // holds it.
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every ID, including IDs this layout does not declare, without storing
        // anything.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs only while bit 0x1 is set, so the padding binding is skipped on later passes until
        // invalidateAll sets the bit again.
        if ((dirtyFlags & 0x1L) != 0) {
                app.adapters.LayoutBindingAdapters.bindWindowInsetsPadding(this.coordinatorRoot, false, true, false, false);
        }
    }
}
