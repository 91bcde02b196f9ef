/*
 * Concrete binding for the playlist row layout, which has no variables. It locates the container,
 * separator, title and arrow views and hands them to the base class. Its rebind pass does nothing
 * beyond clearing the dirty flags.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.volleyballworld.android.app.R;

public class PlaylistItemBindingImpl extends PlaylistItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root container, and the separator, title and arrow are found by id in
        // slots 1 to 3, matching the four slots mapBindings fills.
        sViewsWithIds.put(R.id.separator, 1);
        sViewsWithIds.put(R.id.playlist_item_title, 2);
        sViewsWithIds.put(R.id.playlist_item_arrow, 3);
    }

    private long dirtyFlags = -1;

    public PlaylistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PlaylistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {

        // Zero local fields means no observables are registered, so onFieldChange returns false
        // for every notification.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (View) bindings[1]
        );
        this.playlistItemContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Bit 0x1 only makes hasPendingBindings report true until the next
                    // executeBindings clears it.
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since the binding has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flags is what ends the pending state.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
