/*
 * Abstract holder for a list-row layout that keeps its seven child views as final public fields
 * and declares an EntityCard and an ActionHandler as bindable variables; a subclass passes the
 * views in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.core.ActionHandler;
import app.adapter.model.EntityCard;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView caption;

  /**
   * Both variables are null until assigned, and being protected they can only be set from this
   * package or subclasses.
   */
  @Bindable
  protected EntityCard viewModel;

  @Bindable
  protected ActionHandler handler;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, TextView title, TextView subtitle, View divider, ImageView image,
      View separator, TextView caption) {
    // Must run before the view fields are stored; _localFieldCount is the number of observed
    // fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.title = title;
    this.subtitle = subtitle;
    this.divider = divider;
    this.image = image;
    this.separator = separator;
    this.caption = caption;
  }
}
