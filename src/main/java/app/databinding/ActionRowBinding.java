/*
 * Abstract binding base for a row with a left icon, a remove icon and a title, which holds the
 * selection item being shown. Concrete subclasses pass the three views to the constructor and
 * implement setItem. getItem returns whatever setItem last stored in mItem, or null before any
 * item has been set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.SelectionItemModel;

public abstract class ActionRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView remove;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected SelectionItemModel mItem;

  protected ActionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftIcon, AppCompatImageView remove, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.remove = remove;
    this.titleText = titleText;
  }

  /**
   * RemovableItemBinding's version stores the item, marks it dirty and requests a rebind.
   */
  public abstract void setItem(@Nullable SelectionItemModel item);

  @Nullable
  public SelectionItemModel getItem() {
    return mItem;
  }
}
