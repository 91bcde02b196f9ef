/*
 * Maps the inflated views into binding slots, passes them to NotificationEntryBinding, and turns
 * one ItemEntity into two texts and a loaded image. setActionInfo, or setVariable with id 4,
 * stores the item, sets a dirty bit and schedules a rebind; executeBindings then takes and clears
 * the bits under the lock and, when any are set, reads the item's fields and thumbnail and pushes
 * them to title, subtitle and wall. Both bits share one mask, so every dirty state rebinds all
 * three views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.volleyballworld.android.app.R;

/**
 * Binds the action info of the notification entry screen as the onboarding card binds its item:
 * headline and description to the texts, the thumbnail in the portrait variant to the wall image.
 * Bit 0x1 marks a new item and bit 0x2 forces a full rebind.
 */
public class OnboardingPageBinding extends NotificationEntryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found only by id get slots 4 to 7; slot 0 is the root and slots 1 to 3 go to the
        // views carrying binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left_icon, 4);
        sViewsWithIds.put(R.id.start, 5);
        sViewsWithIds.put(R.id.skip, 6);
        sViewsWithIds.put(R.id.trailing_icon, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with all bits set, so the object counts as dirty until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public OnboardingPageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of eight slots, indexes 0 to 7, from the view tags and the id
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OnboardingPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            );
        // Slot 0 is the root ConstraintLayout; its tag and the tags of the three bound views are
        // cleared once they have been mapped.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.wall.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first pass binds whatever item is set by then, even none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing a pending 0x1; both bits fall inside the 0x3
                // mask, so the next pass still rebinds everything.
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
        // Only id 4 is accepted; any other id returns false and leaves the item unchanged.
        if (4 == variableId) {
            setActionInfo((app.cms.ItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionInfo(@Nullable app.cms.ItemEntity Item) {
        // A null item is allowed: the next pass then sets both texts to null and loads with a null
        // URL.
        this.mActionInfo = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock keeps any bit a setter sets during this
        // pass for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.cms.ItemEntity item = this.mActionInfo;
        app.cms.ImageEntity thumbnail = null;
        java.lang.String cloudinaryImageUrl = null;
        java.lang.String portraitMobileCloudinaryImageUrl = null;
        java.util.Map<java.lang.String,java.lang.Object> fields = null;
        java.lang.Object headline = null;
        java.lang.Object description = null;

        // 0x3 covers both bits. Example: after setActionInfo alone the flags are 0x1, 0x1 & 0x3 is
        // 1, so the item is read again.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.thumbnail
                    thumbnail = item.getThumbnail();
                    // read item.fields
                    fields = item.getFields();
                }
                // read item.fields.headline, item.fields.description
                headline = ((fields) != null) ? fields.get("headline") : null;
                // A null item or a missing key gives null; the cast to CharSequence below throws
                // ClassCastException if a field holds a value of another type.
                description = ((fields) != null) ? fields.get("description") : null;
                // read ImageVariant.PORTRAIT_MOBILE.path
                portraitMobileCloudinaryImageUrl = app.core.ImageVariant.PORTRAIT_MOBILE.getPath();
                // read item.thumbnail.templateUrl
                cloudinaryImageUrl = ((thumbnail) != null) ? thumbnail.getTemplateUrl() : null;
        }
        // Same mask as above, so the texts and image are set exactly when their values were read.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, (java.lang.CharSequence) headline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, (java.lang.CharSequence) description);
            // The URL is the thumbnail's templateUrl, the variant path is that of
            // ImageVariant.PORTRAIT_MOBILE; a null thumbnail passes a null URL.
            app.adapters.ImageBindings.bindCloudinaryImage(this.wall, cloudinaryImageUrl, portraitMobileCloudinaryImageUrl, null, null, null, null, false);
        }
    }
}
