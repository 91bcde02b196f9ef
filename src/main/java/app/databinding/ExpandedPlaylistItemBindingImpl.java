/*
 * Fills an expanded playlist card from an EntityCard held in the inherited viewModel field, with
 * an ActionHandler in viewState driving the click overlay. Each setter stores its value, sets a
 * dirty bit and requests a rebind. executeBindings then copies and clears the flags and touches
 * only the views whose inputs changed. The theme color decides the subtitle color and the media
 * button tint. No observables are registered, so changes inside the card show only after a setter
 * or invalidateAll runs again.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.volleyballworld.android.app.R;

/**
 * Binds an EntityCard and an ActionHandler onto a card. Dirty bits: 0x1 is the item, 0x2 the
 * handler and 0x4 a full invalidation. Bits 0x8 to 0x40 are set only on the local copy, to record
 * which branch of the accent check was taken.
 */
public class ExpandedPlaylistItemBindingImpl extends ItemHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // gradient_view is found by id into slot 7, the last of the eight slots mapBindings fills,
        // and is passed as the fourth view argument.
        sViewsWithIds.put(R.id.gradient_view, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    private long dirtyFlags = -1;

    public ExpandedPlaylistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ExpandedPlaylistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                            View root,
                                            Object[] bindings) {

        // Zero local fields are passed, so nothing is observed. The casts follow the parent
        // constructor's parameter order rather than slot order, taking slots 6, 4, 3, 7, 1, 5 and
        // 2.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (View) bindings[7]
                , (ImageView) bindings[1]
                , (View) bindings[5]
                , (TextView) bindings[2]
        );
        this.closeButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.thumbnail.setTag(null);
        // Slot 0, the card itself, is kept privately as the target of bindModelMargins.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.overlay.setTag(null);
        this.badgeView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigning instead of OR-ing is enough, because 0x4 lies inside both the 0x5
                    // and the 0x7 masks, so the next pass rebinds every view.
                    dirtyFlags = 0x4L;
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
        // Id 4 takes the EntityCard and id 1 the ActionHandler, matching the ids their setters
        // notify; other ids return false.
        if (4 == variableId) {
            setItem((app.adapter.model.EntityCard) variable);
        }
        else if (1 == variableId) {
                    setPlaylist((app.core.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable app.adapter.model.EntityCard Item) {
        this.viewModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * The handler goes into viewState, and bit 0x2 on its own rebinds only the click overlay.
     */
    public void setPlaylist(@Nullable app.core.ActionHandler Playlist) {
        this.viewState = Playlist;
        synchronized(this) {
            dirtyFlags |= 0x2L;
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
        // Working on a snapshot lets setters called during this pass mark bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.adapter.model.EntityCard item = this.viewModel;
        app.core.ActionHandler playlist = this.viewState;
        int itemMediaIconRes = 0;
        int itemTextColor = 0;
        boolean itemIsGalleryLike = false;
        String prettyPrintedRelativeAge = null;
        Integer placeHolder = null;
        String imageUrl = null;
        String sectionName = null;
        String title = null;
        String imageTemplate = null;
        Integer accent = null;
        boolean flag = false;
        // The first test is implied by the second, so this block runs exactly when the item bit
        // 0x1 or the invalidate bit 0x4 is set. For example, after setPlaylist alone the flags are
        // 0x2, this block is skipped and only the overlay is rebound at the end.
        if ((dirtyFlags & 0x7L) != 0 && (dirtyFlags & 0x5L) != 0) {
            app.cms.ItemEntity entity = null;
            // With a null item every value keeps its default of zero, false or null, so the accent
            // is null and the fallback colors apply.
            if (item != null) {
                // read item.mediaIconRes
                itemMediaIconRes = item.getMediaIconRes();
                // read item.entity
                entity = item.getEntity();
                // read item.themeColor
                accent = item.getThemeColor();
                // read item.textColorValue
                itemTextColor = item.getTextColorValue();
                // read item.galleryLike
                itemIsGalleryLike = item.getGalleryLike();
                // read item.relativeAge
                prettyPrintedRelativeAge = item.getRelativeAge();
                // read item.placeholderIcon
                placeHolder = item.getPlaceholderIcon();
                // read item.imageUrl
                imageUrl = item.getImageUrl();
                // read item.sectionTitle
                sectionName = item.getSectionTitle();
            }
            app.cms.ImageEntity image = null;
            if (entity != null) {
                // read item.entity.title
                title = entity.getTitle();
                // read item.entity.thumbnail
                image = entity.getThumbnail();
            }
            // read accent == null
            flag = accent == null;
            if ((dirtyFlags & 0x5L) != 0) {
                if (flag) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            if (image != null) {
                // read image.templateUrl
                imageTemplate = image.getTemplateUrl();
            }
        }
        // The portrait variant path is needed only when the image is rebound, which happens under
        // the same 0x5 mask.
        String imageVariant = (dirtyFlags & 0x5L) != 0 ? app.core.ImageVariant.PORTRAIT_MOBILE.getPath() : null;
        int subtitleColor;
        int accentTint;
        if ((dirtyFlags & 0x5L) != 0) {
            // without an accent color: white subtitle and the theme accent as tint
            subtitleColor = flag ? -1 : accent.intValue();
            // A theme color such as 0xFF2196F3 becomes both the subtitle color and the tint.
            // Without one, the subtitle gets -1 and the tint is read from the colorAccent resource
            // through the button's context.
            accentTint = flag ? ViewDataBinding.getColorFromResource(closeButton, R.color.colorAccent) : accent.intValue();
        } else {
            accentTint = 0;
            subtitleColor = 0;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The media button is visible only for gallery-like items and shows the item's media
            // icon resource.
            app.adapters.LayoutBindingAdapters.bindVisible(this.closeButton, itemIsGalleryLike);
            app.adapters.ImageBindings.bindImageResource(this.closeButton, itemMediaIconRes);
            // titleView carries the relative age and subtitleView the section name, while the
            // entity's title goes to badgeView in the item's text color.
            app.adapters.LayoutBindingAdapters.bindFontLight(this.titleView, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, prettyPrintedRelativeAge);
            app.adapters.LayoutBindingAdapters.bindFontExtraBold(this.subtitleView, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, sectionName);
            this.subtitleView.setTextColor(subtitleColor);
            // Placeholder and fallback URL come from the item and the template from the entity
            // thumbnail; a null thumbnail leaves the template null.
            app.adapters.ImageBindings.bindCloudinaryImage(this.thumbnail, imageTemplate, imageVariant, placeHolder, imageUrl, null, null, false);
            app.adapters.LayoutBindingAdapters.bindModelMargins(this.cardView, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, title);
            this.badgeView.setTextColor(itemTextColor);
            app.adapters.LayoutBindingAdapters.bindFontExtraBold(this.badgeView, item);

            // setBackgroundTintList exists on View only from API 21, so older devices keep the
            // default button background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // api target 21
                this.closeButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(accentTint));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs when any of the three bits is set, so the overlay is rebound whenever the item
            // or the handler changes, with the MAIN navigation action.
            app.adapters.LayoutBindingAdapters.bindClickAction(this.overlay, playlist, app.core.NavigationAction.MAIN, item);
        }
    }
}
