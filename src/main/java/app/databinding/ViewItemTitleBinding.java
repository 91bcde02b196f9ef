/*
 * Keeps a title row's views in step with a TitleModel and an ActionHandler. Each setter stores its
 * value, ORs a bit into mDirtyFlags under the object lock and requests a rebind. executeBindings
 * then takes and clears those bits and updates only the views tied to them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of view_item_title: the module's label with its gravity, the filter icon, shown only on
 * the modules that filters apply to (isDescriptionVisible), and the filter count, shown only when
 * the module has filters. A tap on the icon asks for FILTER. Bit 0x1 is the model, 0x2 the action
 * handler, 0x4 a full rebind.
 */
public class ViewItemTitleBinding extends ImageTextsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ViewItemTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is how many views mapBindings gathers into the array, indices 0 to 3; no included
        // layouts or extra id lookups are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has nothing to handle; slot 3 is the icon,
        // 1 the title and 2 the subtitle.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, drops any pending 0x1 or 0x2 bit; nothing is lost, since 0x4
                // alone passes both the 0x5 and the 0x7 test.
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
        // Id 4 takes the TitleModel and id 1 the ActionHandler. Any other id returns false.
        if (4 == variableId) {
            setViewModel((app.adapter.model.TitleModel) variable);
        }
        else if (1 == variableId) {
            setViewState((app.core.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed: the next pass writes null texts and gravity 0, passes false to both
     * bindVisible calls and skips the click binding.
     */
    public void setViewModel(@Nullable app.adapter.model.TitleModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewState(@Nullable app.core.ActionHandler ViewState) {
        this.viewState = ViewState;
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
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and asks for another pass, rather than having its bit wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.adapter.model.TitleModel model = viewModel;
        app.core.ActionHandler handler = viewState;
        java.lang.String label = null;
        int gravity = 0;
        java.lang.String itemCount = null;
        boolean hasItems = false;
        boolean filtered = false;

        // Example: after only setViewState the flags are 0x2; 0x2 & 0x5 is 0, so the model is
        // neither read nor applied to the views.
        if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    // read model.label, model.gravity, model.itemCount, model.hasItems()
                    label = model.getLabel();
                    gravity = model.getGravity();
                    itemCount = model.getItemCount();
                    hasItems = model.hasItems();
                    filtered = model.getModule().isDescriptionVisible();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, label);
            this.titleText.setGravity(gravity);
            TextViewBindingAdapter.setText(this.subtitleText, itemCount);
            app.adapters.LayoutBindingAdapters.bindVisible(this.subtitleText, hasItems);
            app.adapters.LayoutBindingAdapters.bindVisible(this.iconView, filtered);
        }
        // With a null model this is skipped, so the icon keeps the click action from an earlier
        // pass; with flags 0x2 this is the only branch that runs.
        if ((dirtyFlags & 0x7L) != 0 && model != null) {
            app.adapters.LayoutBindingAdapters.bindClickAction(this.iconView, handler, app.core.NavigationAction.FILTER, model);
        }
    }
}
