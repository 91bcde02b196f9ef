/*
 * Binds a card whose CardView root holds a background, an icon, an indicator and a title to an
 * EntityCard item and an ActionHandler. Each setter ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object's lock and pushes
 * only the affected values into the views through app adapter methods. An item change refreshes
 * the image, title, visibility, margins and font, while a handler change alone only rewires the
 * indicator's click action.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cms.ImageEntity;
import app.cms.ItemEntity;
import app.core.NavigationAction;
import app.core.ActionHandler;
import app.core.ImageCropMode;
import app.core.ImageVariant;
import app.adapter.model.EntityCard;

public class CardItemBinding extends PromoCardBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final CardView mboundView0;

  public CardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated root and fills a five-slot array, with slot 0 holding the
    // root CardView; no id table or included layouts are used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to the base constructor in the order background, icon, indicator, title, so slot 3
    // becomes background and slot 4 becomes title; reordering either side changes which view each
    // field holds.
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (ImageView) bindings[1]
        , (View) bindings[2]
        , (TextView) bindings[4]
        );
    this.background.setTag(null);
    this.icon.setTag(null);
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.indicator.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Runs last so the first binding pass fills every view even before any variable has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs because 0x4 alone already selects every binding in
        // executeBindings.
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
      // Variable id 4 routes to setItem and id 1 to setOnClick, matching the ids those setters
      // pass to notifyPropertyChanged; any other id returns false, and a value of the wrong type
      // throws ClassCastException at the cast.
      if (4 == variableId) {
        setItem((EntityCard) variable);
      }
      else if (1 == variableId) {
        setOnClick((ActionHandler) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setItem(@Nullable EntityCard Item) {
    this.mItem = Item;
    synchronized(this) {
      // ORed so that a pending handler change (0x2) is kept alongside the item bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public void setOnClick(@Nullable ActionHandler OnClick) {
    this.mOnClick = OnClick;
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
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and clearing in one locked step means a setter called during this pass sets
        // fresh bits and gets its own later pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String itemEntityPublicId = null;
    ItemEntity itemEntity = null;
    ImageEntity itemEntityThumbnail = null;
    ActionHandler onClick = mOnClick;
    String itemEntityThumbnailTemplateUrl = null;
    boolean itemHidden = false;
    String itemEntityTitle = null;
    EntityCard item = mItem;
    String templateAttr = null;

    // 0x5 covers an item change or a full refresh; after only setOnClick the flags are 0x2, 0x2 &
    // 0x5 is 0, and none of the item reads run.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null item leaves the entity, title and image URL null and hidden false, and each null
      // level skips the reads below it, so the adapters still run with empty values.
      if (item != null) {
        // read item.entity
        itemEntity = item.getEntity();
        // read item.hidden
        itemHidden = item.isHidden();
        // read item.itemId
        itemEntityPublicId = item.getItemId();
      }

      if (itemEntity != null) {
        // read item.entity.thumbnail
        itemEntityThumbnail = itemEntity.getThumbnail();
        // read item.entity.title
        itemEntityTitle = itemEntity.getTitle();
      }

      if (itemEntityThumbnail != null) {
        // read item.entity.thumbnail.templateUrl
        itemEntityThumbnailTemplateUrl = itemEntityThumbnail.getTemplateUrl();
      }
    }

    String ratioAttr = null;
    if ((dirtyFlags & 0x5L) != 0) {
    // Fixed image variant path and crop key, used only by the image adapter call below.
    ratioAttr = ImageVariant.EDITORIAL_LANDSCAPE_8_DESKTOP_MOBILE.getPath();
    templateAttr = ImageCropMode.CROP_TOP.getKey();
}

    if ((dirtyFlags & 0x5L) != 0) {
      app.adapters.LayoutBindingAdapters.bindVisible(this.background, itemHidden);
      app.adapters.ImageBindings.bindCloudinaryImage(this.icon, itemEntityThumbnailTemplateUrl, ratioAttr, null, itemEntityPublicId, templateAttr, null, false);
      // The margin and font adapters receive the whole item, which may be null.
      app.adapters.LayoutBindingAdapters.bindModelMargins(this.mboundView0, item);
      app.adapters.LayoutBindingAdapters.bindFontExtraBold(this.title, item);
      app.adapters.LayoutBindingAdapters.bindVisible(this.title, itemHidden);
      TextViewBindingAdapter.setText(this.title, itemEntityTitle);
    }
    // 0x7 matches any bit, so the indicator's click action is rebound with NavigationAction.MAIN
    // and the current item whichever variable changed.
    if ((dirtyFlags & 0x7L) != 0) {
      app.adapters.LayoutBindingAdapters.bindClickAction(this.indicator, onClick, NavigationAction.MAIN, item);
    }
  }

  // 0x1: item, 0x2: onClick, 0x4: everything
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
