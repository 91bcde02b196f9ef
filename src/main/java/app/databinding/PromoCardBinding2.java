/*
 * Abstract base for a promo card layout that keeps its background, icon, indicator and title views
 * as final fields. It also declares a bindable EntityCard mItem and ActionHandler mOnClick, which
 * CardItemBinding assigns in its setters and reads in executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.core.ActionHandler;
import app.adapter.model.EntityCard;

public abstract class PromoCardBinding2 extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView title;

  /**
   * Null until setItem runs; CardItemBinding treats a null item as empty values rather than
   * failing.
   */
  @Bindable
  protected EntityCard mItem;

  @Bindable
  protected ActionHandler mOnClick;

  protected PromoCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View background, ImageView icon, View indicator, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.icon = icon;
    this.indicator = indicator;
    this.title = title;
  }
}
