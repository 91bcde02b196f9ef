/*
 * Binds a PlayerHolder onto a player card, showing the wrapped player's name and driving the image
 * from its selected state. Unlike the other item bindings here, the holder is observed: setItem
 * registers it as local field 0, so a property change on the holder marks the binding dirty
 * through onItemChanged, just as calling setItem again would. executeBindings then reads the name
 * and the selected flag and pushes them to the title and the image.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.entity2.PlayerEntity;
import app.adapter.model.PlayerHolder;

public class CardItemBindingImpl3 extends CardItemBinding3  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray idToIndex;

    /**
     * Bit 0x1 marks a changed item, whether set or observed, and 0x2 marks a full rebind; mask 0x3
     * in executeBindings covers both.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        // With no id map, every bound view must carry a binding tag in the layout to be found.
        idToIndex = null;
    }


    public CardItemBindingImpl3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, idToIndex));
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the PlayerHolder registered in setItem; no other observed field
                // exists.
                return onItemChanged((PlayerHolder) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(PlayerHolder object, int fieldId) {
        switch (fieldId) {
            // Field id 0 is data binding's id for a change to all properties, so only a
            // whole-object notification marks the item dirty; changes to other single properties
            // return false and are ignored.
            case 0: {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlayerEntity itemItem = null;
        boolean itemItemSelected = false;
        PlayerHolder item = this.mItem;
        String itemItemName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if(item != null) {
                // read item.item
                itemItem = item.getItem();
            }

            // A null holder or a null wrapped player leaves the name null and the selection false,
            // so the card is shown with an empty title and as unselected.
            if (itemItem != null) {
                // read item.item.name
                itemItemName = itemItem.getName();
                // read item.item.selected
                itemItemSelected = itemItem.isSelected();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemItemName);
            app.adapter.model.BindingAdapters.setImageRes(this.image, itemItemSelected);
            // Both adapters receive the same selected flag for the same image, and this one runs
            // second.
            app.adapters.ViewBindingAdapters.bindStarSelection(this.image, itemItemSelected);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setItem((PlayerHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable PlayerHolder item) {
        // The registration swaps observation from the previous holder to the new one before the
        // field is replaced.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    private CardItemBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the slot that updateRegistration uses for the item.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.title.setTag(null);
        this.image.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
