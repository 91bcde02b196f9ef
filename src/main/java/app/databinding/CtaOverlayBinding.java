/*
 * Binds an EntityCard and an ActionHandler onto a call-to-action overlay: a thumbnail icon, a
 * title label, and a button whose text, text color, tint, visibility and click action come from
 * the card. Each setter ORs in its own dirty bit (0x1 for the item, 0x2 for the action) and
 * requests a rebind, and invalidateAll sets 0x4. executeBindings copies and clears the bits under
 * the lock. It rebuilds the item-derived values only when the item bit or the full bit is set, and
 * it rebinds the click action on any bit. Neither variable is observed, so changes made inside
 * them need a setter call or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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

public class CtaOverlayBinding extends DetailActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the overlay view is looked up by id, into slot 4, and its tag is not cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public CtaOverlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 the left icon, 2 the label, 3 the primary button and
        // 4 the overlay view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CtaOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            );
        this.primaryButton.setTag(null);
        this.leftIcon.setTag(null);
        // The root is kept only so its tag can be cleared; no value is bound onto it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It satisfies both the item mask 0x5 and the click
                // mask 0x7 in executeBindings.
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
        // Id 4 is the item and id 1 the action. Any other id returns false.
        if (4 == variableId) {
            setItem((EntityCard) variable);
        }
        else if (1 == variableId) {
            setAction((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable EntityCard Item) {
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
            // The action has its own bit, so changing only the handler skips all the item-derived
            // work in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Both variables are held directly with no observer registration, so no field change ever
        // reaches this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen under the lock, so setters that run during a bind leave
            // their bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EntityCard item = mItem;
        ActionHandler action = mAction;
        ItemEntity entity;
        Integer ctaBackgroundColor;
        Integer placeholderResId;
        String fallbackImageUrl;
        boolean useDefaultTextColor;
        boolean useDefaultBackgroundColor;
        String ctaText;
        String entityTitle;
        String thumbnailTemplateUrl;
        Integer ctaTextColor;
        long itemDirtyFlags;

        // This branch runs when bit 0x1 or 0x4 is set. With only 0x2, which setAction alone
        // produces, every item-derived value stays null or false and only the click action is
        // rebound.
        if ((dirtyFlags & 0x7L) != 0 && (itemDirtyFlags = dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    entity = item.getEntity();
                    ctaBackgroundColor = item.getThemeColor();
                    ctaTextColor = item.getCtaTextColor();
                    ctaText = item.getCtaText();
                    placeholderResId = item.getPlaceholderIcon();
                    fallbackImageUrl = item.getImageUrl();
                }
                else {
                    entity = null;
                    ctaBackgroundColor = null;
                    ctaTextColor = null;
                    ctaText = null;
                    placeholderResId = null;
                    fallbackImageUrl = null;
                }
                ImageEntity thumbnail;
                // A null item gives a null entity, and a null entity gives a null title and
                // thumbnail. The label and the image call then receive null.
                if (entity != null) {
                    entityTitle = entity.getTitle();
                    thumbnail = entity.getThumbnail();
                }
                else {
                    entityTitle = null;
                    thumbnail = null;
                }
                // colors missing on the item fall back to the resource colors
                useDefaultTextColor = true;
                useDefaultBackgroundColor = ctaBackgroundColor == null;
                if (ctaTextColor != null) {
                        useDefaultTextColor = false;
                }
                if (itemDirtyFlags != 0) {
                        dirtyFlags |= useDefaultBackgroundColor ? 0x10L : 0x8L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                        dirtyFlags |= useDefaultTextColor ? 0x40L : 0x20L;
                }
                if (thumbnail != null) {
                    thumbnailTemplateUrl = thumbnail.getTemplateUrl();
                }
                else {
                    thumbnailTemplateUrl = null;
                }
        }
        else {
                entity = null;
                ctaBackgroundColor = null;
                ctaText = null;
                entityTitle = null;
                ctaTextColor = null;
                thumbnailTemplateUrl = null;
                placeholderResId = null;
                fallbackImageUrl = null;
                useDefaultTextColor = false;
                useDefaultBackgroundColor = false;
        }
        long itemChanged = 0x5L & dirtyFlags;
        // The portrait-mobile variant path is looked up only when the image is going to be
        // rebound.
        String imageVariantPath = itemChanged != 0 ? ImageVariant.PORTRAIT_MOBILE.getPath() : null;
        int textColor;
        int backgroundColor;
        if (itemChanged != 0) {
                // Example: if getThemeColor returns null, the tint comes from colorAccent in the
                // button's resources; a non-null value is unboxed and used as it is. The text
                // color follows the same rule, falling back to text_primary_light. Unboxing
                // happens only on the non-null side.
                backgroundColor = useDefaultBackgroundColor ? getColorFromResource(this.primaryButton, R.color.colorAccent) : ctaBackgroundColor.intValue();
                textColor = useDefaultTextColor ? getColorFromResource(this.primaryButton, R.color.text_primary_light) : ctaTextColor.intValue();
        }
        else {
                textColor = 0;
                backgroundColor = 0;
        }
        if (itemChanged != 0) {
            // setBackgroundTintList needs API 21. On older builds the computed background color is
            // not applied at all.
            if (getBuildSdkInt() >= 21) {
                this.primaryButton.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor));
            }
            TextViewBindingAdapter.setText(this.primaryButton, ctaText);
            this.primaryButton.setTextColor(textColor);
            // Whether the button shows is decided from the entity, which is null when either the
            // item or its entity is missing.
            app.adapter.model.BindingAdapters.setPromoCtaActionVisibility(this.primaryButton, entity);
            // Every item-derived argument passed here is null when the item is null, and the
            // variant path is set whenever this block runs.
            app.adapters.ImageBindings.bindCloudinaryImage(this.leftIcon,
                thumbnailTemplateUrl, imageVariantPath, placeholderResId, fallbackImageUrl,
                null, null, false);
            TextViewBindingAdapter.setText(this.label, entityTitle);
        }
        // The click binding also takes the item, so it reruns on the item bit, the action bit and
        // the full-rebind bit alike.
        if ((dirtyFlags & 0x7L) != 0) {
            LayoutBindingAdapters.bindClickAction(this.primaryButton, action, NavigationAction.CTA, item);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
