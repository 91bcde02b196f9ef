/*
 * Binds one CMS item to a card layout. The headline and description entries of the item's field
 * map fill two text views, and the thumbnail's template URL, with the portrait mobile image
 * variant, is loaded into the wall image. setItem and invalidateAll each set a bit in mDirtyFlags
 * and request a rebind, and the constructor calls invalidateAll. executeBindings then takes and
 * clears those bits under the lock. When either bit is set, it recomputes every value from the
 * current item.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.volleyballworld.android.app.R;

public class ActionCardBindingImpl extends FragmentOnboardingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids sit in slots 4 to 9. The root in slot 0 and slots 1 to 3 have no entry
        // here, so mapBindings locates them through their layout tags.
        sViewsWithIds.put(R.id.foreground_layer, 4);
        sViewsWithIds.put(R.id.overlay, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.actionContainer, 7);
        sViewsWithIds.put(R.id.action, 8);
        sViewsWithIds.put(R.id.iconAction, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x2. Bit 0x1
     * marks a new item and 0x2 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActionCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots, one for each view index used in the super call and in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears the layout tags of the tag-located views in slots 0 to 3 once they are mapped.
        this.subtitleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.wall.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills the views even if no
        // item is ever set; the texts and image URL are then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 4 is handled, and its value must be an ItemEntity or null or the cast
        // throws. Any other id returns false and changes nothing.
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
        // The new item reaches the views only when the requested executeBindings pass runs, not at
        // this point.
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
            // Copying and zeroing under the lock means a setter called while binding runs sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        app.cms.ItemEntity item = this.item;
        // evaluate backing fields
        java.lang.String cloudinaryImageUrl = null;
        java.util.Map<java.lang.String,java.lang.Object> fields = null;
        java.lang.Object headlineJavaLangObjectNull = null;
        java.lang.String portraitMobileCloudinaryImageUrl = null;
        java.lang.Object descriptionJavaLangObjectNull = null;
        app.cms.ImageEntity thumbnail = null;

        // Mask 0x3 covers both a new item and invalidateAll, so either one recomputes all three
        // values.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, thumbnail and fields stay null, so both texts are set to null
                // and the image gets a null URL.
                if (item != null) {
                    // read item.thumbnail
                    thumbnail = item.getThumbnail();
                    // read item.fields
                    fields = item.getFields();
                }


                // read ImageVariant.PORTRAIT_MOBILE.path
                portraitMobileCloudinaryImageUrl = app.core.ImageVariant.PORTRAIT_MOBILE.getPath();


                // read item.thumbnail.templateUrl
                cloudinaryImageUrl = ((thumbnail) != null) ? thumbnail.getTemplateUrl() : null;


                // read item.fields.headline
                headlineJavaLangObjectNull = ((fields) != null) ? fields.get("headline") : null;
                // read item.fields.description
                descriptionJavaLangObjectNull = ((fields) != null) ? fields.get("description") : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The map values under headline and description are cast to CharSequence, so each must
            // be a CharSequence, such as a String, or null, or the cast throws.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, (java.lang.CharSequence) descriptionJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, (java.lang.CharSequence) headlineJavaLangObjectNull);
            // The wall image gets the thumbnail's template URL with the portrait mobile variant
            // path; the remaining arguments are fixed.
            app.adapters.ImageBindings.bindCloudinaryImage(this.wall, cloudinaryImageUrl, portraitMobileCloudinaryImageUrl, null, null, null, null, false);
        }
    }
}
