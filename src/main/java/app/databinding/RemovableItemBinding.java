/*
 * Binds a SelectionItemModel onto a removable row, showing the selection entity's image as a round
 * icon and its name as the title. The item is observed as local field 0: setItem registers it, and
 * a change notification with field id 0 marks it dirty. That lets the row rebind without another
 * setItem. executeBindings copies and clears the dirty bits under the lock. It reapplies the icon
 * and title when the item bit 0x1 or the full bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.volleyballworld.android.app.R;
import app.adapter.model.SelectionItemModel;
import app.adapters.ImageBindings;
import app.core.ImageVariant;
import app.entity2.SelectionEntity;

public class RemovableItemBinding extends ActionRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The remove icon is located by id into slot 3. It becomes the remove field, and its tag is left
        // untouched.
        sViewsWithIds.put(R.id.remove, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public RemovableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the left icon, 2 the title and 3 the remove icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RemovableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the observer slot in which setItem and executeBindings
        // register the item.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.leftIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setItem((SelectionItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SelectionItemModel Item) {
        // Registering first moves the observer to the new item, so notifications from a replaced
        // item no longer mark this row dirty. A null item only clears the slot.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. Any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((SelectionItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(SelectionItemModel Item, int fieldId) {
        // field id 0 means every property of the item changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A notification for one named property returns false and leaves the bits alone, so only
        // whole-object changes rebind this row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen under the lock, so a setItem or change notification
            // during a bind is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectionItemModel viewModelItem = mItem;
        int viewModelItemPlaceholder = 0;
        java.lang.String viewModelItemItemImagePath = null;
        long itemDirtyFlags = dirtyFlags & 0x3L;
        java.lang.String thumbSquaredPath;
        java.lang.String itemName;

        if (itemDirtyFlags != 0) {
                // The square thumbnail variant path is fetched only when the icon is going to be
                // rebound.
                thumbSquaredPath = ImageVariant.THUMB_SQUARED.getPath();
                updateRegistration(0, viewModelItem);
                SelectionEntity viewModelItemItem;
                // Example: a null item gives placeholder 0, a null image path and a null name. An
                // item whose getItem returns null keeps its own placeholder but still passes a
                // null path and name.
                if (viewModelItem != null) {
                    viewModelItemItem = viewModelItem.getItem();
                    viewModelItemPlaceholder = viewModelItem.getPlaceholder();
                }
                else {
                    viewModelItemItem = null;
                }
                if (viewModelItemItem != null) {
                    viewModelItemItemImagePath = viewModelItemItem.getImagePath();
                    itemName = viewModelItemItem.getName();
                }
                else {
                    itemName = null;
                }
        }
        else {
                thumbSquaredPath = null;
                itemName = null;
        }
        if (itemDirtyFlags != 0) {
            // Only the left icon and the title are bound; the remove icon is never touched here.
            ImageBindings.bindRoundImage(this.leftIcon, viewModelItemItemImagePath,
                    thumbSquaredPath, viewModelItemPlaceholder);
            TextViewBindingAdapter.setText(this.titleText, itemName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
