/*
 * Base for the favourites entry screen binding: it stores the skip, start and wall views, keeps
 * the ItemEntity in a @Bindable field and leaves setItem abstract, so the subclass decides how the
 * item reaches the views. The static inflate methods are how callers get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cms.ItemEntity;

import com.volleyballworld.android.app.R;

/**
 * Base binding of fragment_favorites_selection: the entry screen of the favourites, with skip and
 * start actions and the wall image bound from the item.
 */
public abstract class FragmentFavoritesSelectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView start;

  @NonNull
  public final AppCompatImageView wall;

  /**
   * Read back by getItem; null until a subclass assigns it.
   */
  @Bindable
  protected ItemEntity item;

  protected FragmentFavoritesSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView skip, TextView start, AppCompatImageView wall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skip = skip;
    this.start = start;
    this.wall = wall;
  }

  public abstract void setItem(@Nullable ItemEntity item);

  @Nullable
  public ItemEntity getItem() {
    return item;
  }

  @NonNull
  public static FragmentFavoritesSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoritesSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_favorites_selection and returns its binding; the cast
    // throws ClassCastException if that binding is not of this type.
    return (FragmentFavoritesSelectionBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_favorites_selection, root, attachToRoot, component);
  }
}
