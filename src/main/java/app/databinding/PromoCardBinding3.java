/*
 * Binds a promo card from an EntityCard model: title, section subtitle, description caption, a
 * themed close button and an image taken from the card's entity, plus a click action on one view.
 * setViewModel and setHandler store into fields held by ListItemBinding, mark a dirty bit and
 * request a rebind. executeBindings takes and clears the bits under the lock. It recomputes every
 * value from the model when the model or a full rebind is dirty, and rebinds the click action on
 * any dirty bit. A missing model, entity or image leads to null or zero values rather than
 * failures.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.volleyballworld.android.app.R;

import app.adapter.model.EntityCard;
import app.adapters.ImageBindings;
import app.adapters.LayoutBindingAdapters;
import app.cms.ImageEntity;
import app.cms.ItemEntity;
import app.core.ActionHandler;
import app.core.ImageVariant;
import app.core.NavigationAction;

public class PromoCardBinding3 extends ListItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView rootCard;
    private long mDirtyFlags;

    public PromoCardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses eight slots: the views tagged in the layout fill 0 to 6, and the gradient view,
        // registered by id below, fills 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gradient_view, 7);
    }

    private PromoCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order must match ListItemBinding's parameter order, with slot 7 being the gradient
        // view found by id. A mismatched index fails here with a ClassCastException.
        super(bindingComponent, root, 0, (ImageButton) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (View) bindings[7], (ImageView) bindings[1], (View) bindings[5], (TextView) bindings[2]);
        // Starts with every bit set; invalidateAll then narrows it to the full-rebind bit 4 and
        // schedules the first pass.
        this.mDirtyFlags = -1;
        // Clears the mapping tags on the six tagged child views and the root card; the gradient
        // view was found by id and is left alone.
        this.closeButton.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.image.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.separator.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Uses the same variable ids the setters notify; any other id returns false.
        if (4 == variableId) {
            setViewModel((EntityCard) variable);
        } else if (1 == variableId) {
            setHandler((ActionHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable EntityCard entityCard) {
        this.viewModel = entityCard;
        synchronized (this) {
            // Bit 1 marks the model dirty. Setting it under the lock keeps it from being lost
            // while executeBindings is zeroing the field.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setHandler(@Nullable ActionHandler actionHandler) {
        this.handler = actionHandler;
        synchronized (this) {
            // Bit 2 alone skips all text, colour and image work in executeBindings and only
            // rebinds the click action.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so no observed field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int mediaIconRes;
        int textColorValue;
        boolean galleryLike;
        boolean themeColorIsNull;
        String description;
        String cardTitle;
        String sectionTitle;
        String templateUrl;
        String imageUrl;
        Integer themeColor;
        Integer placeholderIcon;
        // Bits 1, 2 and 4 mark the view model, the handler and a full rebind as dirty.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EntityCard entityCard = this.viewModel;
        ActionHandler actionHandler = this.handler;
        // The block runs whenever bit 1 or bit 4 is set (mask 5). Mask 7 also counts the handler
        // bit, so the first test adds nothing beyond the second.
        if ((dirtyFlags & 7) != 0 && (dirtyFlags & 5) != 0) {
            ItemEntity itemEntity;
            if (entityCard != null) {
                mediaIconRes = entityCard.getMediaIconRes();
                itemEntity = entityCard.getEntity();
                themeColor = entityCard.getThemeColor();
                textColorValue = entityCard.getTextColorValue();
                galleryLike = entityCard.getGalleryLike();
                cardTitle = entityCard.getTitle();
                placeholderIcon = entityCard.getPlaceholderIcon();
                imageUrl = entityCard.getImageUrl();
                sectionTitle = entityCard.getSectionTitle();
            } else {
                mediaIconRes = 0;
                itemEntity = null;
                themeColor = null;
                textColorValue = 0;
                galleryLike = false;
                cardTitle = null;
                placeholderIcon = null;
                imageUrl = null;
                sectionTitle = null;
            }
            ImageEntity imageEntity;
            // The description and image come from the card's entity. A null entity leaves both
            // null, and a null image leaves the template URL null, so the chain never dereferences
            // null.
            if (itemEntity != null) {
                description = itemEntity.getDescription();
                imageEntity = itemEntity.getImage();
            } else {
                imageEntity = null;
                description = null;
            }
            themeColorIsNull = themeColor == null;
            if ((dirtyFlags & 5) != 0) {
                long flagsWithFirstColorBranch;
                long secondColorBranchFlag;
                if (themeColorIsNull) {
                    flagsWithFirstColorBranch = dirtyFlags | 16;
                    secondColorBranchFlag = 64;
                } else {
                    flagsWithFirstColorBranch = dirtyFlags | 8;
                    secondColorBranchFlag = 32;
                }
                dirtyFlags = flagsWithFirstColorBranch | secondColorBranchFlag;
            }
            if (imageEntity != null) {
                templateUrl = imageEntity.getTemplateUrl();
            } else {
                templateUrl = null;
            }
        } else {
            sectionTitle = null;
            description = null;
            mediaIconRes = 0;
            themeColor = null;
            galleryLike = false;
            cardTitle = null;
            textColorValue = 0;
            templateUrl = null;
            placeholderIcon = null;
            themeColorIsNull = false;
            imageUrl = null;
        }
        // The variant path is constant, so it is resolved only when the image will be rebound.
        String imageVariantPath = (dirtyFlags & 5) != 0 ? ImageVariant.PORTRAIT_MOBILE.getPath() : null;
        int subtitleTextColor;
        int closeButtonTint;
        if ((dirtyFlags & 5) != 0) {
            // With no theme colour, the subtitle falls back to -1 and the close button to the
            // colorAccent resource. Otherwise both use the theme colour's int value, which is
            // unboxed only when themeColorIsNull is false.
            subtitleTextColor = themeColorIsNull ? -1 : themeColor.intValue();
            closeButtonTint = themeColorIsNull ? getColorFromResource(this.closeButton, R.color.colorAccent) : themeColor.intValue();
        } else {
            subtitleTextColor = 0;
            closeButtonTint = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            // setBackgroundTintList exists from API 21, so older devices get no close-button tint.
            if (getBuildSdkInt() >= 21) {
                this.closeButton.setBackgroundTintList(Converters.convertColorToColorStateList(closeButtonTint));
            }
            // The close button shows only when galleryLike is true, and its icon comes from the
            // model's media icon resource.
            LayoutBindingAdapters.bindVisible(this.closeButton, galleryLike);
            ImageBindings.bindImageResource(this.closeButton, mediaIconRes);
            TextViewBindingAdapter.setText(this.title, cardTitle);
            LayoutBindingAdapters.bindFontLight(this.title, entityCard);
            TextViewBindingAdapter.setText(this.subtitle, sectionTitle);
            this.subtitle.setTextColor(subtitleTextColor);
            LayoutBindingAdapters.bindFontExtraBold(this.subtitle, entityCard);
            // The image adapter receives the template URL, the portrait variant path, the
            // placeholder icon and the card's image URL; with a null model all of these except the
            // path are null.
            ImageBindings.bindCloudinaryImage(this.image, templateUrl, imageVariantPath, placeholderIcon, imageUrl, null, null, false);
            LayoutBindingAdapters.bindModelMargins(this.rootCard, entityCard);
            TextViewBindingAdapter.setText(this.caption, description);
            // The caption colour is the model's text colour value used directly, or 0 with a null
            // model. Fonts for the title, subtitle and caption are chosen by the layout adapters
            // from the model.
            this.caption.setTextColor(textColorValue);
            LayoutBindingAdapters.bindFontExtraBold(this.caption, entityCard);
        }
        if ((dirtyFlags & 7) != 0) {
            // Clicks are bound on the separator field's view with NavigationAction.MAIN, passing
            // the model field even on a handler-only pass.
            LayoutBindingAdapters.bindClickAction(this.separator, actionHandler, NavigationAction.MAIN, entityCard);
        }
    }
}
