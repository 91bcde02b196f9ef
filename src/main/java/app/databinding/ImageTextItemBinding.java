/*
 * Binds one player row. A PlayerItemHolder set as variable 4 supplies the player, whose name fills
 * the label and whose selected state picks the right-hand image. Setters and field-change
 * callbacks set bits in dirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the object lock and writes the views in one pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.volleyballworld.android.app.R;

import app.adapter.model.BindingAdapters;
import app.adapter.model.PlayerItemHolder;
import app.entity2.PlayerEntity;

public class ImageTextItemBinding extends ImageTextBinding  {

    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an ID but no binding expression get fixed slots in the mapped array: the
        // image view is slot 3, after the root at 0 and the two bound views at 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // 0x1: item, 0x2: full rebind
    private long dirtyFlags = -1L;

    public ImageTextItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's view tree into a 4-slot array: one slot for the root, two for the bound
        // views and one for the ID-only image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, slot 0, which setItem uses to register the
        // item.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Bound views carry binding tags from the layout, and these are cleared once mapping is
        // done.
        this.rightImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, because the full-rebind bit alone makes
                // executeBindings refresh every view.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable ID this binding treats as the item; any other ID returns false, and
        // nothing is stored.
        if (4 == variableId) {
            setItem((app.adapter.model.PlayerItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable app.adapter.model.PlayerItemHolder Item) {
        // Registers the holder as observed field 0, so its change notifications reach
        // onFieldChange and then onItemChanged.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((app.adapter.model.PlayerItemHolder) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(app.adapter.model.PlayerItemHolder Item, int fieldId) {
        switch (fieldId) {
            // Only field ID 0 marks the item dirty; any other field ID returns false and causes no
            // rebind.
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlayerItemHolder item = this.item;
        boolean itemIsSelected = false;
        String itemGetName = null;
        PlayerEntity player = null;

        // The mask 0x3 covers both the item bit and the full-rebind bit, so either one reloads the
        // values. With a null item or player, the label gets null and the selection flag stays
        // false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    player = item.getItem();
                }
                if (player != null) {
                    itemGetName = player.getName();
                    itemIsSelected = player.isSelected();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                BindingAdapters.setImageRes(this.rightImage, itemIsSelected);
                TextViewBindingAdapter.setText(this.label, itemGetName);
        }
    }
}
