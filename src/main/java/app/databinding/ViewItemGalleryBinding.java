/*
 * Concrete binding for a gallery photo card: mapBindings resolves the PhotoView and progress bar,
 * the setters store an EntityCard and an ActionHandler and mark their bits, and executeBindings
 * loads the card's thumbnail into the photo and attaches the click. The image depends only on the
 * card, while the click depends on both card and handler, so each uses its own mask and setting
 * only the handler leaves the image alone.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.volleyballworld.android.app.R;

/**
 * Binding of view_item_gallery: the card's photo in the photo-gallery variant, with the progress bar
 * shown while it loads; a tap on the photo is the card's MAIN action. Bit 0x1 is the card, 0x2 the
 * action handler, 0x4 a full rebind.
 */
public class ViewItemGalleryBinding extends PhotoViewerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the progress bar is found by id; slot 1, the PhotoView, comes from its binding tag
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.progress_bar, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to exactly 0x4.
     */
    private long mDirtyFlags = -1L;

    public ViewItemGalleryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewItemGalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the PhotoView carry binding tags to clear; the progress bar was found
        // by id.
        this.photoView.setTag(null);
        setRootTag(root);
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
        // Id 4 takes the EntityCard and id 1 the ActionHandler. Any other id returns false.
        if (4 == variableId) {
            setViewModel((app.adapter.model.EntityCard) variable);
        }
        else if (1 == variableId) {
            setViewState((app.core.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, which both masks in executeBindings include, so a new card reloads the image
     * and rebinds the click.
     */
    public void setViewModel(@Nullable app.adapter.model.EntityCard ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2, which only the click mask 0x7 includes, so the image is not reloaded.
     */
    public void setViewState(@Nullable app.core.ActionHandler ViewState) {
        this.viewState = ViewState;
        synchronized(this) {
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
        // Flags are read and zeroed under the lock, so bits set while this pass runs are kept for
        // the next.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        app.adapter.model.EntityCard card = viewModel;
        app.core.ActionHandler handler = viewState;
        app.cms.ImageEntity thumbnail = null;
        java.lang.String cloudinaryImageUrl = null;

        // 0x5 means card or full rebind. Example: flags 0x2 from setViewState alone give 0x2 & 0x5
        // = 0, so the image is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                if (card != null) {
                    // read card.entity.thumbnail
                    thumbnail = card.getEntity().getThumbnail();
                }
                // read card.entity.thumbnail.templateUrl
                cloudinaryImageUrl = ((thumbnail) != null) ? thumbnail.getTemplateUrl() : null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With no card or no thumbnail the URL is null; the progress bar is handed over along
            // with the PHOTOGALLERY variant path.
            app.adapters.ImageBindings.bindCloudinaryImage(this.photoView, cloudinaryImageUrl, app.core.ImageVariant.PHOTOGALLERY.getPath(), null, null, null, this.progressBar, false);
        }
        // 0x7 covers all three bits, but a null card skips the call, so this pass leaves any
        // earlier click binding on the view as it was.
        if ((dirtyFlags & 0x7L) != 0 && card != null) {
            app.adapters.LayoutBindingAdapters.bindClickAction(this.photoView, handler, app.core.NavigationAction.MAIN, card);
        }
    }
}
