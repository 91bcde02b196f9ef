/*
 * Binds an entity card to a call-to-action row made of a headline text, a thumbnail image and a
 * button whose text, colours, visibility and click action all come from the card. Each setter
 * stores its variable, sets its bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the flags under the lock, reads the card only when the item bit or the
 * full-refresh bit is set, and writes the results to the views. The action handler has its own
 * bit, so changing only the handler re-wires the click without touching text, colours or image.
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

import app.core.ActionHandler;
import app.core.ImageVariant;
import app.core.NavigationAction;
import app.adapter.model.EntityCard;
import app.adapters.ImageBindings;
import app.adapters.LayoutBindingAdapters;
import app.cms.ImageEntity;
import app.cms.ItemEntity;

public class CtaItemBinding extends ButtonRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; mapBindings locates all four views through their binding
        // tags alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public CtaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: index 0 is the root ConstraintLayout, 1 the image, 2 the
        // headline text and 3 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CtaItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // There are zero observed fields, so neither variable is registered for change callbacks.
        // Later changes inside the card reach the views only through setItem or invalidateAll.
        super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
        // Clearing each tag once its view has been resolved leaves the views without leftover
        // binding markers.
        this.button.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views get their fallback colours even before any item
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks the item, 0x2 the action handler and 0x4 a full refresh, and the
                // field starts at -1 so everything is dirty before the first pass. Overwriting
                // here leaves only 0x4, which matches both the item mask 0x5 and the click mask
                // 0x7, so every view is rewritten.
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
        // Ids 4 and 1 are the ones setItem and setActionHandler pass to notifyPropertyChanged. Any
        // other id is left unhandled and reported with false.
        if (4 == variableId) {
            setItem((EntityCard) variable);
        }
        else if (1 == variableId) {
            setActionHandler((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActionHandler(@Nullable ActionHandler Action) {
        this.action = Action;
        synchronized(this) {
            // Only the action bit is set, so executeBindings skips both 0x5 blocks and re-runs
            // just bindClickAction.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItem(@Nullable EntityCard Item) {
        this.item = Item;
        synchronized(this) {
            // The item bit drives every view update, including the click binding, because the card
            // is also passed to bindClickAction.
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
        // Copying and then zeroing under the lock means a setter called while binding runs sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        EntityCard Item = item;
        int ItemBackgroundColor = 0;
        ItemEntity ItemEntity = null;
        java.lang.Integer JavaLangIntegerBackgroundColor = null;
        boolean ItemEntityNotNull = false;
        java.lang.Integer JavaLangIntegerTextColor = null;
        ImageEntity ItemEntityThumbnail = null;
        java.lang.String ItemEntityThumbnailTemplateUrl = null;
        boolean ItemBackgroundColorIsNull = false;
        int ItemTextColor = 0;
        java.lang.String ItemCtaText = null;
        java.lang.String ItemHeadline = null;
        ActionHandler Action = action;

        boolean androidXDatabindingViewDataBindingSafeUnboxItemTextColorJavaLangIntegerItemTextColor1 = false;
        int androidXDatabindingViewDataBindingSafeUnboxItemTextColorJavaLangIntegerItemTextColor = 0;
        int androidXDatabindingViewDataBindingSafeUnboxItemBackgroundColorJavaLangIntegerItemBackgroundColor = 0;

        // Mask 0x7 covers the item, action and refresh bits. With only 0x2 set, this block is
        // entered but both inner 0x5 checks fail, so the colour locals stay 0.
        if ((dirtyFlags & 0x7L) != 0) {



                if ((dirtyFlags & 0x5L) != 0) {
                    // A null item leaves every read value null. The colours then fall back to
                    // resources, both texts are cleared and the image is bound with a null url.
                    if (Item != null) {
                        // read Item.entity
                        ItemEntity = Item.getEntity();
                        // read Item.themeColor
                        JavaLangIntegerBackgroundColor = Item.getThemeColor();
                        // read Item.textColorValue
                        JavaLangIntegerTextColor = Item.getTextColorValue();
                        // read Item.ctaText
                        ItemCtaText = Item.getCtaText();
                        // read Item.headline
                        ItemHeadline = Item.getHeadline();
                    }


                    // read Item.entity != null
                    ItemEntityNotNull = (ItemEntity) != (null);
                    // read Item.themeColor == null
                    ItemBackgroundColorIsNull = (JavaLangIntegerBackgroundColor) == (null);
                    // read Item.textColorValue == null
                    androidXDatabindingViewDataBindingSafeUnboxItemTextColorJavaLangIntegerItemTextColor1 = (JavaLangIntegerTextColor) == (null);
                    if (ItemEntityNotNull) {
                        // read Item.entity.thumbnail
                        ItemEntityThumbnail = ItemEntity.getThumbnail();
                    }

                    // Bits 0x10/0x8 and 0x20/0x40 record which colour source was chosen. They live
                    // only in this local copy, since mDirtyFlags was already cleared.
                    if((dirtyFlags & 0x5L) != 0) {
                        if(ItemBackgroundColorIsNull) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    if((dirtyFlags & 0x5L) != 0) {
                        if(androidXDatabindingViewDataBindingSafeUnboxItemTextColorJavaLangIntegerItemTextColor1) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    if (ItemEntityThumbnail != null) {
                        // read Item.entity.thumbnail.templateUrl
                        ItemEntityThumbnailTemplateUrl = ItemEntityThumbnail.getTemplateUrl();
                    }


            }

                if ((dirtyFlags & 0x5L) != 0) {



                    // For example, a card with a null themeColor gets colorAccent resolved through
                    // the button, while a card with themeColor set keeps that value, unboxed to
                    // int here.
                    if (ItemBackgroundColorIsNull) {

                            // read R.color.colorAccent
                            androidXDatabindingViewDataBindingSafeUnboxItemBackgroundColorJavaLangIntegerItemBackgroundColor = getColorFromResource(button, R.color.colorAccent);
                    }
                    else {

                            // read Item.themeColor
                            androidXDatabindingViewDataBindingSafeUnboxItemBackgroundColorJavaLangIntegerItemBackgroundColor = JavaLangIntegerBackgroundColor;
                    }
                    // Text colour uses the same fallback: a null textColorValue yields
                    // text_primary_light.
                    if (androidXDatabindingViewDataBindingSafeUnboxItemTextColorJavaLangIntegerItemTextColor1) {

                            // read R.color.text_primary_light
                            androidXDatabindingViewDataBindingSafeUnboxItemTextColorJavaLangIntegerItemTextColor = getColorFromResource(button, R.color.text_primary_light);
                    }
                    else {

                            // read Item.textColorValue
                            androidXDatabindingViewDataBindingSafeUnboxItemTextColorJavaLangIntegerItemTextColor = JavaLangIntegerTextColor;
                    }

                        ItemBackgroundColor = androidXDatabindingViewDataBindingSafeUnboxItemBackgroundColorJavaLangIntegerItemBackgroundColor;

                        ItemTextColor = androidXDatabindingViewDataBindingSafeUnboxItemTextColorJavaLangIntegerItemTextColor;
            }
        }


        java.lang.String ImageVariantCTASIZEPath = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // read ImageVariant.EDITORIAL_SQUARED_6_DESKTOP.path
                ImageVariantCTASIZEPath = ImageVariant.EDITORIAL_SQUARED_6_DESKTOP.getPath();
        }

        if ((dirtyFlags & 0x5L) != 0) {



                    // Background tint lists exist only from API 21, so older devices keep the
                    // button's own background but still get the text colour.
                    if (ViewDataBinding.getBuildSdkInt() >= 21) {

                            this.button.setBackgroundTintList(Converters.convertColorToColorStateList(ItemBackgroundColor));
                    }
                    this.button.setTextColor(ItemTextColor);
                    TextViewBindingAdapter.setText(this.button, ItemCtaText);
                    // Visibility depends on the card's entity, which is passed through even when
                    // null.
                    app.adapter.model.BindingAdapters.setPromoCtaActionVisibility(this.button, ItemEntity);
                    // The thumbnail template url is combined with the fixed image variant path.
                    // The remaining nullable options are passed as null and the last flag as
                    // false.
                    ImageBindings.bindCloudinaryImage(this.imageView, ItemEntityThumbnailTemplateUrl, ImageVariantCTASIZEPath, null, null, null, null, false);
                    TextViewBindingAdapter.setText(this.textView, ItemHeadline);
        }
        // This runs for the action bit as well as the item bit, because the click binding needs
        // both the handler and the card.
        if ((dirtyFlags & 0x7L) != 0) {
                LayoutBindingAdapters.bindClickAction(this.button, Action, NavigationAction.CTA, Item);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): action
    flag mapping end*/
}
