/*
 * Binds a row that shows an EntityCard with a title, an image, a coloured action button and a
 * gradient view, extending the four-view action row base. setItem and setViewState store their
 * value, set dirty bit 0x1 or 0x2 and request a rebind, while invalidateAll sets 0x4.
 * executeBindings reads the card's entity, colours, label and image data only when the item or a
 * full rebind is dirty, then writes the text, image, colour and font; the click action is rebound
 * on any change.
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

import app.cms.ImageEntity;
import app.cms.ItemEntity;
import app.adapter.model.EntityCard;
import app.core.NavigationAction;
import app.core.ImageVariant;
import app.core.ActionHandler;

import com.volleyballworld.android.app.R;

public class GradientItemBinding extends ActionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the gradient view is registered by id, in slot 4, which the constructor passes as
        // the divider.
        sViewsWithIds.put(R.id.gradient_view, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public GradientItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GradientItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the action button, slot 1 the icon and slot 2 the title, in the base
        // constructor's order.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (View) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.icon.setTag(null);
        // The root is held here rather than in the base class, which has no field for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-rebind bit; it falls inside both the 0x5 and 0x7 masks, so
                // every binding step runs.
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
            // Id 4 goes to the card and id 1 to the handler, the same ids used in
            // notifyPropertyChanged; any other id returns false.
            if (4 == variableId) {
                setItem((EntityCard) variable);
            }
            else if (1 == variableId) {
                setViewState((ActionHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewState(@Nullable ActionHandler ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItem(@Nullable EntityCard Item) {
        this.mItem = Item;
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
        long dirtyFlags;
        // Snapshotting and zeroing the flags under the lock means setter calls made during this
        // pass queue another rebind rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EntityCard item = mItem;
        ActionHandler viewState = mViewState;
        String orientationPath = null;
        Integer accentColor;
        String imageFormat;
        int accentColorIsNull;
        String buttonLabel;
        String titleText;
        Integer placeholderIcon;
        String templateUrl;
        int textColor;
        long itemFlags;
        // The card is read only for item or full-rebind changes; a handler-only change (0x2) goes
        // to the else branch, where every value is null or 0.
        if ((dirtyFlags & 0x7L) != 0 && (itemFlags = dirtyFlags & 0x5L) != 0) {
            ItemEntity content;
            if (item != null) {
                content = item.getEntity();
                accentColor = item.getThemeColor();
                textColor = item.getTextColorValue();
                placeholderIcon = item.getPlaceholderIcon();
                buttonLabel = item.getActionLabel();
                imageFormat = item.getImageUrl();
            } else {
                content = null;
                accentColor = null;
                placeholderIcon = null;
                buttonLabel = null;
                imageFormat = null;
                textColor = 0;
            }
            ImageEntity thumbnail;
            if (content != null) {
                titleText = content.getTitle();
                thumbnail = content.getThumbnail();
            } else {
                thumbnail = null;
                titleText = null;
            }
            // A null theme colour selects the colorAccent resource for the button tint below.
            if (accentColor == null) {
                accentColorIsNull = 1;
            } else {
                accentColorIsNull = 0;
            }
            if (itemFlags != 0) {
                dirtyFlags |= accentColorIsNull != 0 ? 0x10L : 0x8L;
            }
            if (thumbnail != null) {
                templateUrl = thumbnail.getTemplateUrl();
            } else {
                templateUrl = null;
            }
        } else {
            accentColor = null;
            titleText = null;
            buttonLabel = null;
            templateUrl = null;
            placeholderIcon = null;
            imageFormat = null;
            textColor = 0;
            accentColorIsNull = 0;
        }
        // When this mask is 0 the else branch above has already run, so accentColorIsNull is 0,
        // but accentColor is never unboxed because the tint expression also needs this mask.
        long itemBindFlags = 0x5L & dirtyFlags;
        if (itemBindFlags != 0) {
            // Images are always requested with the portrait mobile variant path.
            orientationPath = ImageVariant.PORTRAIT_MOBILE.getPath();
        }
        // falls back to the accent colour resource when the item has none
        int backgroundTint = itemBindFlags != 0
                ? accentColorIsNull != 0 ? getColorFromResource(this.actionButton, R.color.colorAccent) : accentColor.intValue()
                : 0;
        if (itemBindFlags != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonLabel);
            app.adapters.ImageBindings.bindCloudinaryImage(this.icon, templateUrl, orientationPath, placeholderIcon, imageFormat, null, null, false);
            TextViewBindingAdapter.setText(this.title, titleText);
            this.title.setTextColor(textColor);
            app.adapters.LayoutBindingAdapters.bindFontExtraBold(this.title, item);
            // setBackgroundTintList exists only from API 21, so older devices keep the button's
            // own background.
            if (getBuildSdkInt() >= 21) {
                this.actionButton.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundTint));
            }
        }
        // Runs for any dirty bit, so a new handler alone rebinds the click with the current card
        // and NavigationAction.MAIN.
        if ((dirtyFlags & 0x7L) != 0) {
            app.adapters.LayoutBindingAdapters.bindClickAction(this.actionButton, viewState, NavigationAction.MAIN, item);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
