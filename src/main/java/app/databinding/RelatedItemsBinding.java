/*
 * Binds a title and an emptyText view from an EntityCard. The title comes from the card's entity,
 * both texts take the card's theme colour or a resource colour when it has none, and emptyText's
 * visibility follows whether relatedItems is non-empty. setModel sets 0x1 and invalidateAll 0x2,
 * and executeBindings reads and writes only when one of them is set. The lists, header and layout
 * views are only passed to GalleryActivityBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.ui.view.widget.HeaderView;
import com.volleyballworld.android.app.R;
import app.cms.ItemEntity;
import app.adapter.model.EntityCard;

import java.util.List;

public class RelatedItemsBinding extends GalleryActivityBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at -1; the constructor's invalidateAll sets 0x2. Bits 0x4 to 0x20 are added only to the
   * local copy while binding.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final NestedScrollView mboundView0;

  static {
    sViewsWithIds.put(R.id.drawer_layout, 3);
    sViewsWithIds.put(R.id.header, 4);
    sViewsWithIds.put(R.id.topHeaderList, 5);
    sViewsWithIds.put(R.id.bottomList, 6);
  }

  public RelatedItemsBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  public void setModel(@Nullable EntityCard Model) {
    // 0x1 falls inside the 0x3 mask, so a new model, including null, rewrites every bound view. A
    // null model leaves the title null and uses the fallback colour.
    this.mModel = Model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EntityCard Model = mModel;
    java.lang.String modelTitle = null;
    java.lang.Integer titleColor = null;
    int modelTextColor = 0;
    int modelTextColor1 = 0;
    boolean isTextColorNull = false;
    boolean modelRelatedItemsNotEmpty = false;

    // 0x3 means a new model or full invalidation; nothing is observed, so changes inside the model
    // need another setModel.
    if ((dirtyFlags & 0x3L) != 0) {
      List<EntityCard> modelRelatedItems = null;
      ItemEntity modelTitleText = null;

      if (Model != null) {
        // read model.relatedItems
        modelRelatedItems = Model.getRelatedItems();
        // read model.entity
        modelTitleText = Model.getEntity();
        // read titleColor
        titleColor = Model.getThemeColor();
      }

      // read model.relatedItems.isEmpty
      boolean modelRelatedItemsIsEmpty = (modelRelatedItems) != null ? modelRelatedItems.isEmpty() : false;
      // read model.entity.title
      if (modelTitleText != null) {
        // A null entity leaves the title null, and setText then receives null.
        modelTitle = modelTitleText.getTitle();
      }

      // read isTextColorNull
      isTextColorNull = titleColor == null;
      // Records in the local copy which colour branch was taken, using one pair of bits for each
      // text view.
      if ((dirtyFlags & 0x3L) != 0) {
        if (isTextColorNull) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
        if (isTextColorNull) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      // A null list counts as not empty. Example: null relatedItems gives isEmpty false, so
      // notEmpty is true and bindVisible gets true; an empty list gives false.
      modelRelatedItemsNotEmpty = !modelRelatedItemsIsEmpty;

      // fall back to the default text color when the model has none
      modelTextColor = isTextColorNull ? ViewDataBinding.getColorFromResource(this.titleText, R.color.text_primary_light) : titleColor;
      // titleColor is unboxed only on the non-null branch, so a missing theme colour takes the
      // resource lookup instead. Each text resolves that colour through its own view.
      modelTextColor1 = isTextColorNull ? ViewDataBinding.getColorFromResource(this.emptyText,
          R.color.text_primary_light) : titleColor;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, modelTitle);
      this.titleText.setTextColor(modelTextColor);
      this.emptyText.setTextColor(modelTextColor1);
      app.adapters.LayoutBindingAdapters.bindVisible(this.emptyText, modelRelatedItemsNotEmpty);
      // emptyText also gets the model and the related_items resource string through the vocabulary
      // binder.
      app.adapters.VocabularyBindingAdapters.bindVocabularyText(this.emptyText, Model, emptyText.getResources().getString(R.string.related_items));
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (4 == variableId) {
      setModel((EntityCard) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  private RelatedItemsBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // 0 local fields; bindings[0], the root NestedScrollView, stays in this subclass, and slots 1
    // and 2 are the two bound texts.
    super(bindingComponent, root, 0, (RecyclerView) bindings[6],
        (ConstraintLayout) bindings[3],
        (HeaderView) bindings[4], (TextView) bindings[1],
        (TextView) bindings[2], (RecyclerView) bindings[5]);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
