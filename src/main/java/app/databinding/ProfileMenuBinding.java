/*
 * Binds a profile menu layout that uses no variables. It maps the favorites, notifications, logout
 * and version rows into the views held by SettingsBinding, and keeps one dirty bit so the
 * framework sees pending work until the first pass. executeBindings therefore only clears that
 * bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.volleyballworld.android.app.R;

public class ProfileMenuBinding extends SettingsBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public ProfileMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses ten slots: slot 0 is the root layout and the rest come from the ids registered
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favorites, 1);
        sViewsWithIds.put(R.id.title_favorites, 2);
        sViewsWithIds.put(R.id.favoritesDivider, 3);
        sViewsWithIds.put(R.id.notifications, 4);
        sViewsWithIds.put(R.id.title_notifications, 5);
        sViewsWithIds.put(R.id.logout, 6);
        sViewsWithIds.put(R.id.logout_title, 7);
        sViewsWithIds.put(R.id.version_info, 8);
        sViewsWithIds.put(R.id.version_info_title, 9);
    }

    private ProfileMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must line up with SettingsBinding's parameter order. The row containers are
        // FrameLayouts, the titles are AppCompatTextViews and slot 3 is the divider view.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (View) bindings[3], (FrameLayout) bindings[6], (AppCompatTextView) bindings[7], (FrameLayout) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5], (FrameLayout) bindings[8], (AppCompatTextView) bindings[9]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root is tagged for mapping, so its tag is the only one cleared before
        // setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses; it keeps hasPendingBindings true until the
            // first executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so consuming the flag is all a rebind does. Clearing it under the
            // lock matches hasPendingBindings and invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
