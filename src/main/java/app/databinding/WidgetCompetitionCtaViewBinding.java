/*
 * Abstract data binding for the competition call-to-action layout that exposes its icon and title
 * views. A concrete subclass fills them, and inflate returns that subclass through this base type.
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

/**
 * Logo and title of the competition call to action; no bindable variables.
 */
public abstract class WidgetCompetitionCtaViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView ctaTitle;

  protected WidgetCompetitionCtaViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon, TextView ctaTitle) {
    // The local field count is not fixed here; the subclass passes it along with the views it
    // found.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.ctaTitle = ctaTitle;
  }

  @NonNull
  public static WidgetCompetitionCtaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set with DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.widget_competition_cta_view.
   */
  @Deprecated
  @NonNull
  public static WidgetCompetitionCtaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding generated for this layout.
    return (WidgetCompetitionCtaViewBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.widget_competition_cta_view, root, attachToRoot, component);
  }
}
