/*
 * Binds a CtaItem and an ActionHandler onto a row. The item sets the root layout's margins and the
 * title text, and the handler plus the item become the click action on an inner view. Setters
 * raise bit 0x1 for the item or 0x2 for the action, and invalidateAll raises 0x4. executeBindings
 * copies and clears the bits under the lock, then applies only the parts whose bits were set.
 * Neither variable is observed, so changes made inside the item need a new setItem or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.volleyballworld.android.app.R;
import app.adapter.model.CtaItem;
import app.adapters.LayoutBindingAdapters;
import app.adapters.VocabularyBindingAdapters;
import app.core.ActionHandler;
import app.core.NavigationAction;

public class MoreRowBinding extends ListItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image view is found by id into slot 3 and passed as the first view argument. Nothing
        // is bound to it and its tag is kept.
        sViewsWithIds.put(R.id.imageView7, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView1;

    public MoreRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MoreRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed both as the parent's second view and as mboundView1, which carries the
        // click binding. Slot 1 is the title.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (View) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[2];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind, since 0x4 matches both the 0x5 mask and the 0x7 mask in
                // executeBindings.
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
        if (4 == variableId) {
            setItem((CtaItem) variable);
        }
        else if (1 == variableId) {
            setAction((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable CtaItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setAction(@Nullable ActionHandler Action) {
        this.mAction = Action;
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
            // Copying and clearing happen under the lock, so setter calls made during a bind are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CtaItem viewModel = mItem;
        ActionHandler viewModelAction = mAction;
        long actionDirtyFlags = 0x7L & dirtyFlags;

        // The item bit or the full bit reapplies the margins and the title. Example: setAction
        // alone leaves the flags at 0x2, so this block is skipped and only the click binding below
        // runs.
        if ((dirtyFlags & 0x5L) != 0) {
            LayoutBindingAdapters.bindModelMargins(this.mboundView0, viewModel);
            TextView titleView = this.title;
            // R.string.more is resolved from the title's own resources and handed over with the
            // item.
            VocabularyBindingAdapters.bindVocabularyText(titleView,
                    viewModel,
                    titleView.getResources().getString(R.string.more));
        }
        // Any bit reruns the click binding, because it uses both the action and the item.
        if (actionDirtyFlags != 0) {
            LayoutBindingAdapters.bindClickAction(this.mboundView1, viewModelAction, NavigationAction.CTA, viewModel);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
