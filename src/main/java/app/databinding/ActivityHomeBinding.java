/*
 * Declares the activity_home binding type with its two views as public fields, while the data
 * binding runtime supplies the concrete instance for the layout. The shorter inflate overloads
 * pass the default component from DataBindingUtil to the four-argument one, which does the
 * inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.volleyballworld.android.app.R;

/**
 * Binding of activity_home: the bottom navigation bar, filled with items by HomeActivity, and the
 * host of the tabs' fragments. No bindable variables.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomView, FragmentContainerView navHostFragment) {
    // The local field count is passed on unchanged; the implementation passes zero, as it observes
    // no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the data binding mapper creates
    // for it; the cast fails if that binding is not a subclass of this type.
    return (ActivityHomeBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_home, root, attachToRoot, component);
  }
}
