/*
 * Exposes the avatar image and name text of the profile header widget layout as typed fields. The
 * static inflate methods create it from that layout, and the shorter one delegates to the longer
 * one with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.volleyballworld.android.app.R;

public abstract class ProfileHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final TextView nameText;

  protected ProfileHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatar, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
  }

  @NonNull
  public static ProfileHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the profile header widget layout and casts the binding created for it; the cast
    // relies on that layout being bound to this class.
    return (ProfileHeaderViewBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.widget_profile_header_view, root, attachToRoot, component);
  }
}
