/*
 * Abstract data binding for a settings screen that exposes its favorites, notifications and logout
 * rows, a bottom frame and their title views as final fields. It declares no bindable variables,
 * so it serves for typed access to views. Both inflate methods end in
 * ViewDataBinding.inflateInternal with the fragment_settings layout, and the three-argument form
 * supplies the default component from DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.volleyballworld.android.app.R;

public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout favorites;

  @NonNull
  public final View favoritesDivider;

  @NonNull
  public final FrameLayout logout;

  @NonNull
  public final AppCompatTextView logoutTitle;

  @NonNull
  public final FrameLayout notifications;

  @NonNull
  public final AppCompatTextView titleFavorites;

  @NonNull
  public final AppCompatTextView titleNotifications;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final AppCompatTextView versionInfoTitle;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout favorites, View favoritesDivider, FrameLayout logout, AppCompatTextView logoutTitle,
      FrameLayout notifications, AppCompatTextView titleFavorites, AppCompatTextView titleNotifications,
      FrameLayout frameBottom, AppCompatTextView versionInfoTitle) {
    // The base constructor must run before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.favorites = favorites;
    this.favoritesDivider = favoritesDivider;
    this.logout = logout;
    this.logoutTitle = logoutTitle;
    this.notifications = notifications;
    this.titleFavorites = titleFavorites;
    this.titleNotifications = titleNotifications;
    this.frameBottom = frameBottom;
    this.versionInfoTitle = versionInfoTitle;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses whatever component was set app-wide through DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal returns a general ViewDataBinding; the cast assumes the layout maps to a
    // SettingsBinding subclass and throws ClassCastException otherwise.
    return (SettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, parent, attachToParent, component);
  }
}
