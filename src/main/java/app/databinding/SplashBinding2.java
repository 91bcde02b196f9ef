/*
 * Gives the splash layout a binding with no variables and no expressions: the root
 * ConstraintLayout from slot 0 and the SplashView found by id in slot 1. Because there is nothing
 * to bind, executeBindings only clears the pending flag, and invalidateAll serves solely to mark
 * the binding as pending once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.volleyballworld.android.app.R;

public class SplashBinding2 extends SplashBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray idToIndex;

    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        idToIndex = new SparseIntArray();
        // The splash view has no binding tag, so it is mapped by id into slot 1 of the 2-slot
        // array.
        idToIndex.put(R.id.splashvideo, 1);
    }


    public SplashBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, idToIndex));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // With no expressions, a pass consists only of clearing the flag, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; the result is true for any id.
        boolean variableSet = true;
        return variableSet;
    }


    private SplashBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.android.app.ui.view.splash.SplashView) bindings[1]
            );
        // Only the root carried a binding tag; the splash view was found by id and keeps its tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
