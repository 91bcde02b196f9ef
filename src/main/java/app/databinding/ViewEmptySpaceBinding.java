/*
 * Base binding for the empty-space row: it stores the one label view and two @Bindable fields, the
 * VerticalSpaceModel and the ActionHandler, that subclass code assigns. Three static inflate
 * overloads each hand on to the next, ending in inflateInternal with view_empty_space.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.VerticalSpaceModel;
import app.core.ActionHandler;

import com.volleyballworld.android.app.R;

/**
 * Base binding of view_empty_space: a frame whose height is the space, with a label for debug
 * builds. The two bindable fields are set by subclass setters.
 */
public abstract class ViewEmptySpaceBinding extends ViewDataBinding {
  @NonNull
  public final TextView spaceTv;

  @Bindable
  protected VerticalSpaceModel emptyItem;

  /**
   * Typed ActionHandler; like emptyItem it stays null until a subclass assigns it.
   */
  @Bindable
  protected ActionHandler contentItem;

  protected ViewEmptySpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView spaceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spaceTv = spaceTv;
  }

  @NonNull
  public static ViewEmptySpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach: the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default DataBindingComponent, which is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEmptySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast fails with ClassCastException if the layout yields another binding type.
    return (ViewEmptySpaceBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.view_empty_space, root, attachToRoot, component);
  }
}
