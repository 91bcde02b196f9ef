/*
 * Binds an ItemEntity onto the wall image of a layout that also holds skip and start text views.
 * setItem stores the item, sets the new-item bit and requests a rebind; executeBindings then reads
 * the thumbnail's template URL and the portrait-mobile variant path and passes both to
 * bindCloudinaryImage. The dirty flags are shared by setItem, invalidateAll and executeBindings,
 * and each of them changes the flags under the lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.volleyballworld.android.app.R;

/**
 * Binds one ItemEntity to the wall image of the favourites entry screen, as the onboarding card
 * does: its thumbnail in the portrait variant. Bit 0x1 marks a new item and bit 0x2 forces a full
 * rebind.
 */
public class ActivityOnboardingBindingImpl extends FragmentFavoritesSelectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // skip and start are found by id in slots 2 and 3; the wall in slot 1 is not in this
        // table, and its tag is cleared once the binding holds it.
        sViewsWithIds.put(R.id.skip, 2);
        sViewsWithIds.put(R.id.start, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, wall, skip and start.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the two text views and then the wall in that order, so these slot
        // indices must match its constructor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wall.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the full-rebind bit, replacing the initial all-ones value.
                mDirtyFlags = 0x2L;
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
        // Only id 4 is accepted, and its value must be an ItemEntity or the cast throws.
        if (4 == variableId) {
            setItem((app.cms.ItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.cms.ItemEntity Item) {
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
        app.cms.ItemEntity item = this.item;
        // These stay null when neither bit is set, but in that case nothing below runs.
        app.cms.ImageEntity thumbnail = null;
        java.lang.String cloudinaryImageUrl = null;
        java.lang.String portraitMobileCloudinaryImageUrl = null;

        // Either bit triggers a rebind; with a null item or an item without a thumbnail the URL
        // stays null while the variant path is still read, and that null is what
        // bindCloudinaryImage receives.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.thumbnail
                    thumbnail = item.getThumbnail();
                }
                // read ImageVariant.PORTRAIT_MOBILE.path
                portraitMobileCloudinaryImageUrl = app.core.ImageVariant.PORTRAIT_MOBILE.getPath();
                // read item.thumbnail.templateUrl
                cloudinaryImageUrl = ((thumbnail) != null) ? thumbnail.getTemplateUrl() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The URL and variant path are the only values taken from the item; the remaining
            // arguments are fixed.
            app.adapters.ImageBindings.bindCloudinaryImage(this.wall, cloudinaryImageUrl, portraitMobileCloudinaryImageUrl, null, null, null, null, false);
        }
    }
}
