/*
 * Binds an entity card to a card layout with an icon, a title, an action view and a click overlay.
 * setItem sets dirty bit 0x1, setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings
 * takes and clears these bits and redraws only what they touch. Item bits (0x1 or 0x4) refresh the
 * image, margins, font, title text and the visibility flag of the action and title views. Any bit
 * rebinds the overlay's click, which uses both the item and the action handler.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardItemBindingImpl extends ItemBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view has an id entry, so all five slots are found through their layout tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    private long mDirtyFlags = -1L;

    public CardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the CardView root, and 1 to 4 are the icon, overlay, action and title
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.actionView.setTag(null);
        this.iconView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.overlayView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and lies outside both variable bits, so masks 0x5 and
                // 0x7 both include it.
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
        // Id 4 expects an EntityCard and id 1 an ActionHandler, and a value of another type throws
        // on the cast. An unknown id returns false.
        if (4 == variableId) {
            setItem((app.adapter.model.EntityCard) variable);
        }
        else if (1 == variableId) {
            setViewModel((app.core.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.core.ActionHandler ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only the 0x7 checks include this bit, so a new handler on its own rebinds the
            // overlay click and leaves the item views untouched. Example: flags 0x2 give 0x2 & 0x5
            // = 0 but 0x2 & 0x7 = 2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItem(@Nullable app.adapter.model.EntityCard Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        app.adapter.model.EntityCard item = this.item;
        app.core.ActionHandler viewModel = this.viewModel;
        // evaluate backing fields
        java.lang.String itemEntityTitle = null;
        app.cms.ImageEntity entityThumbnail = null;
        boolean isHidden = false;
        java.lang.String cloudinaryImageUrl = null;
        java.lang.String variant = null;
        java.lang.String entitySlug = null;
        app.cms.ItemEntity entity = null;
        java.lang.String cropMode = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x5L) != 0) {

                        // A null item leaves entity, slug and title null and isHidden false. A
                        // non-null item with a null entity still supplies the slug and isHidden.
                        if (item != null) {
                            // read entityCard.getEntity()
                            entity = item.getEntity();
                            // read entityCard.getItemId()
                            entitySlug = item.getItemId();
                            // read entityCard.isHidden()
                            isHidden = item.isHidden();
                        }

                        if (entity != null) {
                            // read entityCard.getEntity().title
                            itemEntityTitle = entity.getTitle();
                            // read entityCard.getEntity().thumbnail
                            entityThumbnail = entity.getThumbnail();
                        }


                        // read entityCard.getEntity().thumbnail.templateUrl
                        cloudinaryImageUrl = ((entityThumbnail) != null) ? entityThumbnail.getTemplateUrl() : null;
                }
        }
        // Variant and crop mode are fixed values, read again on each item change or full rebind.
        if ((dirtyFlags & 0x5L) != 0) {

                // read app.core.ImageVariant.MOSAIC_PROMO_PORTRAIT.path
                variant = app.core.ImageVariant.MOSAIC_PROMO_PORTRAIT.getPath();


                // read app.core.ImageCropMode.CROP_TOP.key
                cropMode = app.core.ImageCropMode.CROP_TOP.getKey();
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The same isHidden value goes to both the action view and the title view.
            app.adapters.LayoutBindingAdapters.bindVisible(this.actionView, isHidden);
            // The icon receives the thumbnail template URL, the promo portrait variant, the item
            // id and the top crop mode.
            app.adapters.ImageBindings.bindCloudinaryImage(this.iconView, cloudinaryImageUrl, variant, null, entitySlug, cropMode, null, false);
            // The margin and extra-bold font adapters are given the whole card item and not a
            // derived value.
            app.adapters.LayoutBindingAdapters.bindModelMargins(this.cardView, item);
            app.adapters.LayoutBindingAdapters.bindFontExtraBold(this.titleView, item);
            app.adapters.LayoutBindingAdapters.bindVisible(this.titleView, isHidden);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemEntityTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit and passes the handler, the MAIN navigation action and the
            // current item.
            app.adapters.LayoutBindingAdapters.bindClickAction(this.overlayView, viewModel, app.core.NavigationAction.MAIN, item);
        }
    }
}
