/*
 * Binds a toolbar layout to the header binding base class. The static table ties ten view ids to
 * array slots, the mapping step fills an eleven-slot array, and the private constructor hands
 * those slots to the base class in the order its constructor takes them. No inputs feed the views,
 * so a rebinding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.volleyballworld.android.app.R;

public class ProfileToolbarBindingImpl extends WidgetHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The constructor below indexes by these slot numbers; slot 0 is kept for the root layout,
        // which is why the array size is 11.
        sViewsWithIds.put(R.id.toolbarBackground, 1);
        sViewsWithIds.put(R.id.toolbarFooter, 2);
        sViewsWithIds.put(R.id.action, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.space, 6);
        sViewsWithIds.put(R.id.secondAction, 7);
        sViewsWithIds.put(R.id.share, 8);
        sViewsWithIds.put(R.id.profile, 9);
        sViewsWithIds.put(R.id.titleTextView, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ProfileToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProfileToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order rather than slot order: slot 3 (the action
        // view) comes first, and slot 1 (the toolbar background) comes ninth.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[9]
            , (TextView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (View) bindings[6]
            , (TextView) bindings[10]
            , (ImageView) bindings[1]
            , (View) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one flag bit set and requests a pass, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // There is nothing to evaluate; clearing the flag under the lock makes hasPendingBindings
        // report false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
