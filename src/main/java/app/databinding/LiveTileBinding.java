/*
 * Binds a live video tile: a VbtvCardModel supplies the thumbnail, title, live flag and theme
 * colour, and an ActionHandler receives taps on the overlay. The setters store the model or
 * handler, set a dirty bit and request a rebind. executeBindings later takes and clears the bits
 * under the object lock and updates only the views those bits cover. A dirty model or a full
 * invalidation refreshes the image, badge, tints, margins and subtitle, while any dirty bit
 * rebinds the click action. View references live in TileBaseBinding and are filled once from the
 * mapped bindings array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.volleyballworld.android.app.R;

import app.adapter.model.VbtvCardModel;
import app.adapters.ImageBindings;
import app.adapters.LayoutBindingAdapters;
import app.adapters.VocabularyBindingAdapters;
import app.core.ActionHandler;
import app.core.ImageVariant;
import app.core.NavigationAction;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LiveTileBinding extends TileBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView rootCard;
    private long mDirtyFlags;

    public LiveTileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 8 slots: the views tagged in the
        // layout fill slots 0 to 5, and the two ids registered in sViewsWithIds fill 6 and 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        // Registers the two container views by id, so the card and text container are found by
        // lookup rather than by binding tag; sIncludes stays null because no included layouts are
        // mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 6);
        sViewsWithIds.put(R.id.text_container, 7);
    }

    private LiveTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match TileBaseBinding's parameters: button 3, card 6, image 1, live
        // badge 4, overlay 2, text container 7, subtitle 5. A wrong index fails here with a
        // ClassCastException.
        super(bindingComponent, root, 0, (AppCompatImageButton) bindings[3], (CardView) bindings[6], (ImageView) bindings[1], (TextView) bindings[4], (View) bindings[2], (LinearLayout) bindings[7], (TextView) bindings[5]);
        // Starts with every bit set; invalidateAll below replaces this with the full-rebind bit 4
        // and schedules the first executeBindings.
        this.mDirtyFlags = -1;
        // Clears the mapping tags on the tagged views; the card and text container were found by
        // id and are not touched. setRootTag then stores this binding on the root.
        this.button.setTag(null);
        this.image.setTag(null);
        this.liveBadge.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.overlay.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit, whether from a setter or invalidateAll, has not yet been consumed by
        // executeBindings.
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
        // Ids 4 and 1 are the same ones the setters pass to notifyPropertyChanged. Any other id
        // returns false, so the caller knows this binding has no such variable.
        if (4 == variableId) {
            setViewModel((VbtvCardModel) variable);
        } else if (1 == variableId) {
            setHandler((ActionHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable VbtvCardModel vbtvCardModel) {
        this.viewModel = vbtvCardModel;
        synchronized (this) {
            // Bit 1 marks the model dirty. Setting it under the lock means a bit set during a
            // rebind survives, because executeBindings reads and zeroes the field in one locked
            // step.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setHandler(@Nullable ActionHandler actionHandler) {
        this.handler = actionHandler;
        synchronized (this) {
            // Bit 2 alone only rebinds the click action. With flags 2, 2 & 5 is 0, so the image,
            // text and tints are left as they are, while 2 & 7 is non-zero.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because the binding was built with zero local fields, so there is
        // no observed field whose change could need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean themeIdIsNull;
        long dirtyFlags;
        // Bits 1, 2 and 4 mark the view model, the handler and a full rebind as dirty.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VbtvCardModel vbtvCardModel = this.viewModel;
        ActionHandler actionHandler = this.handler;
        int buttonTint = 0;
        String imageVariantPath = null;
        Integer themeId;
        String thumbnailUrl;
        boolean isLive;
        String title;
        String placeholderUrl;
        // Mask 5 covers the model and full-rebind bits, and mask 7 adds the handler bit. The block
        // therefore runs whenever the model or everything is dirty, and the second test alone
        // decides it.
        if ((dirtyFlags & 7) != 0 && (dirtyFlags & 5) != 0) {
            if (vbtvCardModel != null) {
                thumbnailUrl = vbtvCardModel.getThumbnailUrl();
                themeId = vbtvCardModel.getModuleModel().getThemeId();
                isLive = vbtvCardModel.isLive();
                title = vbtvCardModel.getTitle();
                placeholderUrl = vbtvCardModel.getThumbnailUrl();
            } else {
                thumbnailUrl = null;
                themeId = null;
                title = null;
                placeholderUrl = null;
                isLive = false;
            }
            themeIdIsNull = themeId == null;
            if ((dirtyFlags & 5) != 0) {
                long flagsWithFirstColorBranch;
                long secondColorBranchFlag;
                if (themeIdIsNull) {
                    flagsWithFirstColorBranch = dirtyFlags | 16;
                    secondColorBranchFlag = 64;
                } else {
                    flagsWithFirstColorBranch = dirtyFlags | 8;
                    secondColorBranchFlag = 32;
                }
                dirtyFlags = flagsWithFirstColorBranch | secondColorBranchFlag;
            }
        } else {
            themeId = null;
            title = null;
            thumbnailUrl = null;
            placeholderUrl = null;
            isLive = false;
            themeIdIsNull = false;
        }
        if ((dirtyFlags & 5) != 0) {
            // The variant path is constant, so it is only looked up when the image is about to be
            // rebound.
            imageVariantPath = ImageVariant.EDITORIAL_LANDSCAPE_8_DESKTOP_MOBILE.getPath();
        }
        int liveBadgeTint;
        if ((dirtyFlags & 5) != 0) {
            // A null theme id selects the colorAccent resource for both the badge and the button.
            // Otherwise the theme id's int value is used directly, and the unboxing is reached
            // only when the model gave a non-null id.
            liveBadgeTint = themeIdIsNull ? getColorFromResource(this.liveBadge, R.color.colorAccent) : themeId.intValue();
            buttonTint = themeIdIsNull ? getColorFromResource(this.button, R.color.colorAccent) : themeId.intValue();
        } else {
            liveBadgeTint = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            // setBackgroundTintList exists from API 21, so older devices skip both tints while the
            // rest still binds.
            if (getBuildSdkInt() >= 21) {
                this.button.setBackgroundTintList(Converters.convertColorToColorStateList(buttonTint));
                this.liveBadge.setBackgroundTintList(Converters.convertColorToColorStateList(liveBadgeTint));
            }
            // The same thumbnail URL goes in the second and fifth positions, together with the
            // fixed variant path.
            ImageBindings.bindCloudinaryImage(this.image, thumbnailUrl, imageVariantPath, null, placeholderUrl, null, null, false);
            LayoutBindingAdapters.bindVisible(this.liveBadge, isLive);
            LayoutBindingAdapters.bindFontExtraBold(this.liveBadge, vbtvCardModel);
            // Badge visibility follows isLive, and its text goes through the vocabulary adapter
            // with the live_now string resource. Margins are applied to the root card.
            VocabularyBindingAdapters.bindVocabularyText(this.liveBadge, vbtvCardModel, this.liveBadge.getResources().getString(R.string.live_now));
            LayoutBindingAdapters.bindModelMargins(this.rootCard, vbtvCardModel);
            LayoutBindingAdapters.bindFontExtraBold(this.subtitle, vbtvCardModel);
            TextViewBindingAdapter.setText(this.subtitle, title);
        }
        if ((dirtyFlags & 7) != 0) {
            // The click target is the overlay, bound with NavigationAction.MAIN. On a handler-only
            // pass it still receives the real model, because the model is read from the field
            // rather than from the skipped block.
            LayoutBindingAdapters.bindClickAction(this.overlay, actionHandler, NavigationAction.MAIN, vbtvCardModel);
        }
    }
}
