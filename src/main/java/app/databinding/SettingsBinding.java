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

/**
 * Base binding for fragment_settings with nine views. Instances come from inflate.
 */
public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View overlay;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final AppCompatTextView footerText;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, View overlay, FrameLayout frame, AppCompatTextView titleText,
      FrameLayout frameTop, AppCompatTextView subtitleText, AppCompatTextView captionText,
      FrameLayout frameBottom, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.overlay = overlay;
    this.frame = frame;
    this.titleText = titleText;
    this.frameTop = frameTop;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.frameBottom = frameBottom;
    this.footerText = footerText;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal returns a ViewDataBinding for the layout. The cast fails unless
    // fragment_settings is bound to a SettingsBinding subclass.
    return (SettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, parent, attachToParent, component);
  }
}
