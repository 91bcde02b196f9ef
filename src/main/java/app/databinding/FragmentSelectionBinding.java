/*
 * Concrete binding for the favourites layout. It finds its views by id, wraps the included toolbar
 * in its own binding and applies one fixed binding: window-inset padding on the motion root. The
 * view model is stored for getViewModel callers, but no binding expression reads it.
 * executeBindings therefore acts only on the full-refresh bit set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.volleyballworld.android.app.R;
import app.adapters.LayoutBindingAdapters;

import app.favourites.FavouritesViewModel;

public class FragmentSelectionBinding extends FragmentFavoritesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0, the root, has
        // no entry because it is found through its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.guidelineStartPosition, 2);
        sViewsWithIds.put(R.id.guidelineEndPosition, 3);
        sViewsWithIds.put(R.id.textbanner, 4);
        sViewsWithIds.put(R.id.textdescription, 5);
        sViewsWithIds.put(R.id.selectionScroller, 6);
        sViewsWithIds.put(R.id.separator, 7);
        sViewsWithIds.put(R.id.firstitem, 8);
        sViewsWithIds.put(R.id.search, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.selectableItems, 11);
        sViewsWithIds.put(R.id.emptytext, 12);
    }
    // runtime
    private long mDirtyFlags = -1L;

    public FragmentSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots are needed: the root plus the twelve ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentSelectionBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Argument order must match the superclass constructor: slot 3 becomes guidelineEnd and
        // slot 2 guidelineStart, as registered above. Slot 1 is wrapped by
        // PagerControlsBinding.bind, and when it holds no view the toolbar field is set to null.
        super(bindingComponent, root, 0
        , (TextView) bindings[12]
        , (AppCompatTextView) bindings[8]
        , (Guideline) bindings[3]
        , (Guideline) bindings[2]
        , (MotionLayout) bindings[0]
        , (ProgressBar) bindings[10]
        , (AppCompatEditText) bindings[9]
        , (RecyclerView) bindings[11]
        , (RecyclerView) bindings[6]
        , (View) bindings[7]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , bindings[1] != null ? PagerControlsBinding.bind((View) bindings[1]) : null
        );
        // Only the root carries a binding tag, since it is the sole view with a binding
        // expression.
        this.motionRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class uses; no setter sets any bit.
                mDirtyFlags = 0x2L;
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
        if (4 == variableId) {
            setViewModel((FavouritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FavouritesViewModel ViewModel) {
        // Stores the model only; no dirty bit, notification or rebind follows, and nothing in
        // executeBindings depends on it.
        this.viewModel = ViewModel;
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
        // Only the full-refresh bit triggers this. The inset padding is applied once after
        // construction or a later invalidateAll, never for a new view model.
        if ((dirtyFlags & 0x2L) != 0) {
                LayoutBindingAdapters.bindWindowInsetsPadding(this.motionRoot, false, true, false, false);
        }
    }
}
