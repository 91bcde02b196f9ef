/*
 * Applies an entity card and an action handler to a share card layout. Each setter stores its
 * input, sets bit 0x1 (card) or 0x2 (handler) and requests a pass; invalidateAll sets 0x4, which
 * stands for both. executeBindings takes and clears the bits under a lock and walks from the card
 * to its entity to the thumbnail, checking for null at each step. Texts, icon, button and tint are
 * bound only when 0x1 or 0x4 is set, while the divider's click binding reruns on any change.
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

import app.adapter.model.EntityCard;
import app.adapters.ViewBindingAdapters;
import app.cms.ImageEntity;
import app.cms.ItemEntity;
import app.core.ActionHandler;
import app.core.ImageVariant;
import app.core.NavigationAction;

import com.volleyballworld.android.app.R;

public class ShareActionsBindingImpl extends ShareActionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id, so all six slots, the root included, are views whose tags
        // are cleared in the constructor.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CardView mboundView0;

    public ShareActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShareActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: slot 4 becomes the share button and slot
        // 1 the share icon.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[4]
            , (ImageView) bindings[1]
            , (View) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.shareButton.setTag(null);
        this.shareIcon.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.divider.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Sets 0x4 and schedules a pass, so the first pass binds both inputs, using null defaults,
        // even if neither was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 4 and 1 match those the setters pass to notifyPropertyChanged; any other id returns
        // false.
        if (4 == variableId) {
            setShareItem((EntityCard) variable);
        }
        else if (1 == variableId) {
            setViewState((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShareItem(@Nullable EntityCard ShareItem) {
        this.mShareItem = ShareItem;
        synchronized(this) {
            // Bit 0x1 marks the card, so the next pass refreshes everything derived from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewState(@Nullable ActionHandler ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            // Bit 0x2 marks only the handler; with just this bit set, only the divider's click
            // binding reruns.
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
            // Taking and clearing the bits under one lock means a setter that runs mid-pass
            // schedules another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EntityCard shareItem = mShareItem;
        ActionHandler viewState = mViewState;
        int shareItemMediaIconRes;
        Integer shareItemImagePlaceholder;
        String shareItemImageRatio;
        boolean shareItemTintColorIsNull;
        boolean shareItemIsGalleryLike;
        String shareItemSectionName;
        String shareItemEntityTitle;
        String shareItemEntityThumbnailTemplateUrl;
        Integer shareItemTintColor;
        long shareItemDirtyFlags;

        // Card values are read only when bit 0x1 or 0x4 is set; for example, flags 0x2 give 0x2 &
        // 0x5 = 0 and take the defaults below.
        if ((dirtyFlags & 0x7L) != 0 && (shareItemDirtyFlags = dirtyFlags & 0x5L) != 0) {
            ItemEntity shareItemEntity;
            // A null card yields no entity, no tint and an icon resource of 0, so the texts and
            // image are bound with nulls.
            if (shareItem != null) {
                shareItemMediaIconRes = shareItem.getMediaIconRes();
                shareItemEntity = shareItem.getEntity();
                shareItemTintColor = shareItem.getThemeColor();
                shareItemIsGalleryLike = shareItem.getGalleryLike();
                shareItemImagePlaceholder = shareItem.getPlaceholderIcon();
                shareItemImageRatio = shareItem.getImageUrl();
                shareItemSectionName = shareItem.getSectionTitle();
            }
            else {
                shareItemMediaIconRes = 0;
                shareItemEntity = null;
                shareItemTintColor = null;
                shareItemIsGalleryLike = false;
                shareItemImagePlaceholder = null;
                shareItemImageRatio = null;
                shareItemSectionName = null;
            }
            ImageEntity shareItemEntityThumbnail;
            // The entity and its thumbnail may each be null; either gap leaves the thumbnail URL
            // null instead of failing.
            if (shareItemEntity != null) {
                shareItemEntityTitle = shareItemEntity.getTitle();
                shareItemEntityThumbnail = shareItemEntity.getThumbnail();
            }
            else {
                shareItemEntityThumbnail = null;
                shareItemEntityTitle = null;
            }
            shareItemTintColorIsNull = shareItemTintColor == null;
            if (shareItemDirtyFlags != 0) {
                dirtyFlags |= shareItemTintColorIsNull ? 0x10L : 0x8L;
            }
            if (shareItemEntityThumbnail != null) {
                shareItemEntityThumbnailTemplateUrl = shareItemEntityThumbnail.getTemplateUrl();
            }
            else {
                shareItemEntityThumbnailTemplateUrl = null;
            }
        }
        else {
            shareItemMediaIconRes = 0;
            shareItemTintColor = null;
            shareItemSectionName = null;
            shareItemEntityTitle = null;
            shareItemIsGalleryLike = false;
            shareItemEntityThumbnailTemplateUrl = null;
            shareItemImagePlaceholder = null;
            shareItemImageRatio = null;
            shareItemTintColorIsNull = false;
        }
        long shareItemBindFlags = 0x5L & dirtyFlags;
        // The image variant path is looked up only when the card is being rebound.
        String imageVariantPath = shareItemBindFlags != 0 ? ImageVariant.EDITORIAL_SQUARED_6_DESKTOP.getPath() : null;
        // falls back to the accent colour when the item has no tint of its own
        int shareButtonTint = shareItemBindFlags != 0
                ? (shareItemTintColorIsNull ? getColorFromResource(shareButton, R.color.colorAccent) : shareItemTintColor.intValue())
                : 0;
        // Every card-derived binding sits under the same 0x5 test, so a change to the handler
        // alone leaves the texts, images and tint as they were.
        if (shareItemBindFlags != 0) {
            // The gallery-like flag is passed to bindVisible for the share button, and the
            // button's image is the card's media icon resource.
            app.adapters.LayoutBindingAdapters.bindVisible(this.shareButton, shareItemIsGalleryLike);
            app.adapters.ImageBindings.bindImageResource(this.shareButton, shareItemMediaIconRes);
            // The icon is loaded from the thumbnail's template URL with a fixed square editorial
            // variant and the card's placeholder; the last three arguments are fixed.
            app.adapters.ImageBindings.bindCloudinaryImage(this.shareIcon, shareItemEntityThumbnailTemplateUrl, imageVariantPath, shareItemImagePlaceholder, shareItemImageRatio, null, null, false);
            // Margins and the extra-bold font are decided from the whole card, not from the values
            // taken out of it above.
            app.adapters.LayoutBindingAdapters.bindModelMargins(this.mboundView0, shareItem);
            app.adapters.LayoutBindingAdapters.bindFontExtraBold(this.titleView, shareItem);
            TextViewBindingAdapter.setText(this.titleView, shareItemSectionName);
            app.adapters.LayoutBindingAdapters.bindFontExtraBold(this.subtitleView, shareItem);
            TextViewBindingAdapter.setText(this.subtitleView, shareItemEntityTitle);
            // setBackgroundTintList exists only from API 21, so older devices keep the button's
            // default background.
            if (getBuildSdkInt() >= 21) {
                this.shareButton.setBackgroundTintList(Converters.convertColorToColorStateList(shareButtonTint));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Rebinds the divider's click on any change, pairing the current handler with the main
            // navigation action and the card.
            app.adapters.LayoutBindingAdapters.bindClickAction(this.divider, viewState, NavigationAction.MAIN, shareItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
