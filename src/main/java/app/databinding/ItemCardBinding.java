/*
 * Fills a card item from an EntityCard view model: a thumbnail image, a section title and entity
 * title, a tinted media-icon button and a clickable divider wired to an ActionHandler. Each setter
 * stores its variable in the ItemCtaBinding fields, marks a dirty bit (0x1 view model, 0x2
 * handler; invalidateAll sets 0x4) and requests a rebind. executeBindings clears the bits under
 * the lock, resolves view-model values with null guards, picks the button tint color and updates
 * the views when the view model changed or all was invalidated; the divider's click wiring also
 * runs for a handler change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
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

public class ItemCardBinding extends ItemCtaBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts =
    null;
    /**
     * R.id.center, the guideline, is found by id and lands in slot 6; slots 0 to 5 are tagged
     * views, so mapBindings fills 7 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        
        sViewsWithIds.put(R.id.center, 6);
    }
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardContainer;

    public ItemCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    /**
     * The guideline is the only passed view whose tag is not cleared, since it is located by id
     * rather than by a binding tag.
     */
    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageButton) bindings[4], (Guideline) bindings[6], (ImageView) bindings[1],
                (View) bindings[2], (TextView) bindings[5], (TextView) bindings[3]);
        this.skipButton.setTag(null);
        this.thumbnail.setTag(null);
        this.cardContainer = (CardView) bindings[0];
        this.cardContainer.setTag(null);
        this.divider.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x4, which falls in both the 0x5 and 0x7 masks, so the first pass
        // updates every view.
        invalidateAll();
    }
    /**
     * Returns whether any binding in this class has been
     * invalidated.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Invalidates all binding expressions in this class.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        
        // Ids 4 and 1 match the ids the setters pass to notifyPropertyChanged; other ids return
        // false, and a value of the wrong type fails the cast.
        if (4 == variableId) {
            setViewModel((EntityCard) variable);
        }        
        else if (1 == variableId) {
            setViewState((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * Writes the inherited mViewModel field, marks bit 0x1 and notifies observers with id 4 before
     * requesting a rebind.
     */
    public void setViewModel(@Nullable EntityCard ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is outside the 0x5 mask, so a new handler re-runs only the divider click wiring.
     */
    public void setViewState(@Nullable ActionHandler ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so field changes never mark anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // update the UI
    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        // Taking and zeroing the flags in one lock means a setter that runs during this pass sets
        // its bit again for a later pass instead of having it cleared unseen.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        java.lang.Integer viewModelCtaTextColor = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsGalleryLike = false;
        ImageEntity thumbnail = null;
        EntityCard viewModel = mViewModel;
        ItemEntity viewModelEntity = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelSectionName = null;
        ActionHandler viewState = mViewState;
        boolean viewModelCtaTextColorDataBindingSafeUnboxAndroidxDatabindingViewDataBindingSafeUnboxNull = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelMediaIconRes = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxThumbnailTemplateUrl = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelAltText = null;
        java.lang.String viewModelEntityTitle = null;

        // Bits 0x1 and 0x4: set after setViewModel or invalidateAll, not after setViewState alone.
        long dirtyFlagsAndAndroidxDatabindingViewDataBindingSafeUnboxDirtyFlags5 = dirtyFlagsLocal & 0x5;
        if (dirtyFlagsAndAndroidxDatabindingViewDataBindingSafeUnboxDirtyFlags5 != 0) {
            // A null view model leaves the defaults: no entity, a null color, gallery-like false,
            // media icon 0 and null texts, which are passed to the adapters as they are.
            if (viewModel != null) {
                // read viewModel.entity
                viewModelEntity = viewModel.getEntity();
                // read viewModel.ctaTextColor
                viewModelCtaTextColor = viewModel.getCtaTextColor();
                // read viewModel.getGalleryLike()
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsGalleryLike = viewModel.getGalleryLike();
                // read viewModel.title
                androidxDatabindingViewDataBindingSafeUnboxViewModelAltText = viewModel.getTitle();
                // read viewModel.mediaIconRes
                androidxDatabindingViewDataBindingSafeUnboxViewModelMediaIconRes = viewModel.getMediaIconRes();
                // read viewModel.sectionTitle
                androidxDatabindingViewDataBindingSafeUnboxViewModelSectionName = viewModel.getSectionTitle();
            }

            // The entity title fills the subtitle and the thumbnail chain gives the image URL; a
            // null entity or thumbnail leaves both null.
            if (viewModelEntity != null) {
                // read viewModel.entity.thumbnail
                thumbnail = viewModelEntity.getThumbnail();
                // read viewModel.entity.title
                viewModelEntityTitle = viewModelEntity.getTitle();
            }
            // read (ViewModel.ctaTextColor == null)
            viewModelCtaTextColorDataBindingSafeUnboxAndroidxDatabindingViewDataBindingSafeUnboxNull = (viewModelCtaTextColor == null);
            if((dirtyFlagsAndAndroidxDatabindingViewDataBindingSafeUnboxDirtyFlags5) != 0) {
                if(viewModelCtaTextColorDataBindingSafeUnboxAndroidxDatabindingViewDataBindingSafeUnboxNull) {
                        dirtyFlagsLocal |= 0x10L;
                }
                else {
                        dirtyFlagsLocal |= 0x8L;
                }
            }

            if (thumbnail != null) {
                // read viewModel.entity.thumbnail.templateUrl
                androidxDatabindingViewDataBindingSafeUnboxThumbnailTemplateUrl = thumbnail.getTemplateUrl();
            }
        }
        java.lang.String imageEntityPath = ((dirtyFlagsAndAndroidxDatabindingViewDataBindingSafeUnboxDirtyFlags5) != 0) ? ImageVariant.EDITORIAL_LANDSCAPE_8_DESKTOP_MOBILE.getPath() : null;
        int ViewModelCtaTextColorAccentColor = 0;

        // A non-null color is passed to getColorFromResource, so it is treated as a color resource
        // id resolved through the skip button's resources, not used as a raw color value.
        if ((dirtyFlagsAndAndroidxDatabindingViewDataBindingSafeUnboxDirtyFlags5) != 0) {
            // without a CTA text color the accent color is used
            ViewModelCtaTextColorAccentColor = viewModelCtaTextColorDataBindingSafeUnboxAndroidxDatabindingViewDataBindingSafeUnboxNull ? getColorFromResource(this.skipButton, com.volleyballworld.android.app.R.color.colorAccent) : getColorFromResource(this.skipButton, viewModelCtaTextColor.intValue());
        }
        if ((dirtyFlagsAndAndroidxDatabindingViewDataBindingSafeUnboxDirtyFlags5) != 0) {

            // setBackgroundTintList exists from API level 21, so on older devices the button's
            // background is not tinted here.
            if (getBuildSdkInt() >= 21) {
                this.skipButton.setBackgroundTintList(Converters.convertColorToColorStateList(ViewModelCtaTextColorAccentColor));
            }
            ImageBindings.bindImageResource(this.skipButton, androidxDatabindingViewDataBindingSafeUnboxViewModelMediaIconRes);
            LayoutBindingAdapters.bindVisible(this.skipButton, androidxDatabindingViewDataBindingSafeUnboxViewModelIsGalleryLike);
            // No placeholder is passed; the view model's title serves as the alt text and the
            // fixed landscape variant path as the image path.
            ImageBindings.bindCloudinaryImage(this.thumbnail, androidxDatabindingViewDataBindingSafeUnboxThumbnailTemplateUrl, imageEntityPath, null, androidxDatabindingViewDataBindingSafeUnboxViewModelAltText, null, null, false);
            LayoutBindingAdapters.bindModelMargins(this.cardContainer, viewModel);
            LayoutBindingAdapters.bindFontExtraBold(this.titleView, viewModel);
            // The title view shows the section title, while the subtitle shows the entity's own
            // title.
            TextViewBindingAdapter.setText(this.titleView, androidxDatabindingViewDataBindingSafeUnboxViewModelSectionName);
            LayoutBindingAdapters.bindFontExtraBold(this.subtitleView, viewModel);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelEntityTitle);
        }
        // The divider's click wiring uses both variables, so any of the three bits re-runs it; the
        // divider, not the card container, receives the MAIN action.
        if ((dirtyFlagsLocal & 0x7) != 0) {

            LayoutBindingAdapters.bindClickAction(this.divider, viewState, NavigationAction.MAIN, viewModel);
        }
    }

}
