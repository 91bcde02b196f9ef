/*
 * Gives typed access to the views of the notification entry layout (title and subtitle texts,
 * three images, and start and skip buttons) plus one bindable item entity. Callers create it
 * through the static inflate methods, which inflate that layout and cast the result to this type,
 * and then supply the item through setActionInfo.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cms.ItemEntity;

import com.volleyballworld.android.app.R;

public abstract class NotificationEntryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView wall;

  @NonNull
  public final Button start;

  @NonNull
  public final Button skip;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ImageView trailingIcon;

  /**
   * Marked bindable so the layout's expressions can read it; it is protected, so only subclasses
   * assign it.
   */
  @Bindable
  protected ItemEntity mActionInfo;

  protected NotificationEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, ImageView leftIcon, ImageView wall, Button start,
      Button skip, AppCompatTextView subtitle, ImageView trailingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.leftIcon = leftIcon;
    this.wall = wall;
    this.start = start;
    this.skip = skip;
    this.subtitle = subtitle;
    this.trailingIcon = trailingIcon;
  }

  @NonNull
  public static NotificationEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers without a custom component can use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because the layout resource named here is bound to this type.
    return (NotificationEntryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_notification_entry, root, attachToRoot, component);
  }

  public abstract void setActionInfo(@Nullable ItemEntity actionInfo);
}
