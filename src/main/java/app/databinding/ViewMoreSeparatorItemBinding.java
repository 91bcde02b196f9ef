/*
 * Abstract binding base for the view_more_separator_item layout. It carries one bindable
 * ChildMenuItem and offers static inflate methods that return the binding for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.volleyballworld.android.app.R;
import app.adapter.model.ChildMenuItem;

public abstract class ViewMoreSeparatorItemBinding extends ViewDataBinding {
  @Bindable
  protected ChildMenuItem item;

  protected ViewMoreSeparatorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewMoreSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the other overload, passing the default binding component held by
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMoreSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attachToRoot and returns its
    // binding, typed as this class.
    return ViewDataBinding.<ViewMoreSeparatorItemBinding>inflateInternal(inflater, R.layout.view_more_separator_item, root, attachToRoot, component);
  }
}
