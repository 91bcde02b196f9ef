/*
 * Declares typed fields for a share card's button, icon, divider and two texts, plus two bindable
 * inputs: the entity card being shown and an action handler. The constructor only stores the
 * views; a subclass applies the inputs to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.EntityCard;
import app.core.ActionHandler;

public abstract class ShareActionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * The card whose section title, entity title and thumbnail fill the texts and the icon.
   */
  @Bindable
  protected EntityCard mShareItem;

  @Bindable
  protected ActionHandler mViewState;

  protected ShareActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton shareButton, ImageView shareIcon, View divider, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareButton = shareButton;
    this.shareIcon = shareIcon;
    this.divider = divider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
