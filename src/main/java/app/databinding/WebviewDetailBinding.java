/*
 * Binds the web-view detail layout, a root ConstraintLayout with a HeaderView and a WebView, which
 * has no binding expressions. The constructor maps the views, passes the header and WebView to
 * FragmentWebviewDetailBinding and calls invalidateAll, which sets bit 0x1 and schedules
 * executeBindings; that method only clears the flags, so the binding stops reporting pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.app.ui.view.widget.HeaderView;
import com.volleyballworld.android.app.R;

public class WebviewDetailBinding extends FragmentWebviewDetailBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts =
    null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        
        sViewsWithIds.put(R.id.header, 1);
        // The header and WebView are found by id into slots 1 and 2; slot 0 is the root, giving
        // mapBindings a size of 3.
        sViewsWithIds.put(R.id.web_view, 2);
    }
    /**
     * Starts with all bits set, so hasPendingBindings returns true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WebviewDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private WebviewDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HeaderView) bindings[1], (WebView) bindings[2]);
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
        // No variables exist here; the method stores nothing and returns true for every id.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // this layout has no binding expressions; only the pending state is cleared
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
