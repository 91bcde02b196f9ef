/*
 * Binds an activity layout made of a root ConstraintLayout, a HeaderView and a
 * FragmentContainerView, and applies one fixed window-insets padding call to the root. The
 * constructor maps the views, hands the header and container to ProfileBinding2, then calls
 * invalidateAll, which sets bit 0x1 and schedules executeBindings. executeBindings takes and
 * clears dirtyFlags under the lock and runs the padding call when bit 0x1 was set. With no
 * variables or observable fields, only invalidation makes the binding pending again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.android.app.ui.view.widget.HeaderView;
import com.volleyballworld.android.app.R;

public class ActivityMainBinding extends ProfileBinding2 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps views found by id, not by binding tag, to slots of the mapBindings array; slot 0 is the
     * root, so the array size passed below is 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerView, 1);
        sViewsWithIds.put(R.id.nav_host_fragment, 2);
    }
    /**
     * Starts at -1, all bits set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityMainBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HeaderView) bindings[1], (FragmentContainerView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Returns whether any binding in this class has been
     * invalidated.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Invalidates all binding expressions in this class.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // update the UI
    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        if ((dirtyFlagsLocal & 0x1) != 0L) {
            app.adapters.LayoutBindingAdapters.bindWindowInsetsPadding(rootLayout, false, true, false, false);
        }
    }

}
