/*
 * Fills a discipline card from a DiscplineModel. The discipline's image template goes to a private
 * icon view with the landscape background variant, its selected state to the star image and its
 * name to the title. setItem and whole-object change notifications set dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings redraws all three views when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public class CardItemBindingImpl2 extends CardItemBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final AppCompatImageView iconView;

    public CardItemBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // mapBindings fills four slots, and the casts below take slot 0 as the card, 1 as the
        // icon, 2 as the star image and 3 as the title.
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {

        super(bindingComponent, root, 1
                , (CardView) bindings[0]
                , (ImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        this.cardView.setTag(null);
        this.iconView = (AppCompatImageView) bindings[1];
        this.iconView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the item, the same id setItem passes to notifyPropertyChanged; any other id
        // returns false.
        if (4 == variableId) {
            setItem((app.adapter.model.DiscplineModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.adapter.model.DiscplineModel Item) {
        // Ties the item to observable slot 0, so its notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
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
                return onItemChanged((app.adapter.model.DiscplineModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(app.adapter.model.DiscplineModel Item, int fieldId) {
        // Only a whole-object notification (field id 0) marks the item dirty and returns true.
        // Single-property notifications return false and leave the views unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets a setItem made during this pass set a bit for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer placeHolder = null;
        String imageTemplate = null;
        String title = null;
        String imageUrl = null;
        boolean selected = false;
        app.entity2.DisciplineEntity discipline = null;
        app.adapter.model.DiscplineModel item = this.mItem;
        String imageVariant = null;
        if ((dirtyFlags & 0x3L) != 0) {
            imageVariant = app.core.ImageVariant.BACKGROUND_LANDSCAPE.getPath();
            updateRegistration(0, item);

            // With a null item or a null discipline, the title becomes null, the star gets false
            // and the image gets a null template.
            if (item != null) {
                // read item.discipline
                discipline = item.getItem();
            }


            if (discipline != null) {
                // read item.discipline.image
                imageTemplate = discipline.getImage();
                // read item.discipline.selected
                selected = discipline.isSelected();
                // read item.discipline.name
                title = discipline.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Placeholder and URL stay null, so the image comes only from the template and the
            // variant path.
            app.adapters.ImageBindings.bindCloudinaryImage(this.iconView, imageTemplate, imageVariant, placeHolder, imageUrl, null, null, false);
            app.adapters.ViewBindingAdapters.bindStarSelection(this.imageView, selected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
