/*
 * Binds a ChildMenuItem onto a menu row: the title text, a text color, and an icon whose resource
 * id also decides whether the icon and a divider show. setItem, or setVariable with id 4, stores
 * the item and raises dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings later
 * copies and clears those bits under the lock and, if either is set, pushes every derived value to
 * the views. The item is not observed, so changes made inside it appear only after setItem or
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.volleyballworld.android.app.R;
import app.adapter.model.ChildMenuItem;
import app.adapters.ImageBindings;
import app.adapters.LayoutBindingAdapters;

public class CardTextBinding extends ViewMoreItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because mapBindings finds each of the four views by its binding tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public CardTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the root row, 1 the icon, 2 the divider and 3 the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (View) bindings[2]
            );
        // Once the views are resolved their lookup tags are cleared. The root is then marked with
        // this binding, and a full bind is scheduled.
        this.icon.setTag(null);
        this.menutitem.setTag(null);
        this.title.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so bit 0x2 alone stands for a full rebind.
                // executeBindings handles it the same way as an item change.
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
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (4 == variableId) {
            setItem((ChildMenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ChildMenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. The lock pairs with the snapshot taken in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes a count of 0), so no change
        // can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen in one locked step. A setItem that arrives during a bind
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChildMenuItem viewModel = mItem;
        java.lang.Integer viewModelTextColor = null;
        int viewModelTextColorGetInt = 0;
        long itemDirtyFlags = dirtyFlags & 0x3L;
        int viewModelIconBindingInt;
        java.lang.String viewModelTitle;
        boolean useDefaultTextColor;
        boolean hasIcon;

        if (itemDirtyFlags != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                    // getDepth is used as the icon resource and getFontMinHeight as the text
                    // color. For example, a depth of 0 hides the icon and divider, and a null
                    // color picks blockerPurpleBlack.
                    viewModelIconBindingInt = viewModel.getDepth();
                    viewModelTextColor = viewModel.getFontMinHeight();
                }
                else {
                    // A null item gives an icon id of 0, which hides the icon and divider. Its text
                    // color stays null, so the resource color is used.
                    viewModelTitle = null;
                    viewModelIconBindingInt = 0;
                }
                useDefaultTextColor = true;
                hasIcon = viewModelIconBindingInt != 0;
                if (viewModelTextColor != null) {
                        useDefaultTextColor = false;
                }
                if (itemDirtyFlags != 0) {
                        dirtyFlags |= useDefaultTextColor ? 0x8L : 0x4L;
                }
        }
        else {
                viewModelTitle = null;
                viewModelIconBindingInt = 0;
                useDefaultTextColor = false;
                hasIcon = false;
        }
        long itemChanged = dirtyFlags & 0x3L;
        if (itemChanged != 0) {
                // viewModelTextColor is unboxed only on the non-default side, so a null color
                // never reaches intValue. For example, a non-null Integer is used as the color
                // directly, while null falls back to the title view's resource color.
                viewModelTextColorGetInt = useDefaultTextColor ? getColorFromResource(title, R.color.blockerPurpleBlack) : viewModelTextColor.intValue();
        }
        if (itemChanged != 0) {
            // The icon and divider share one visibility, so they always show and hide together.
            LayoutBindingAdapters.bindVisible(this.icon, hasIcon);
            app.adapters.ImageBindings.bindImageResource(this.icon, viewModelIconBindingInt);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
            title.setTextColor(viewModelTextColorGetInt);
            LayoutBindingAdapters.bindVisible(this.divider, hasIcon);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
