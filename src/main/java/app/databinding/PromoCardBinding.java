/*
 * Declares typed fields for the views of a promo card layout: logos, title, body and subtitle
 * texts, dividers, a stacked promo view inside a scrollable host, and a footer. It also holds two
 * bindable inputs, the module item to show and an action handler. A subclass receives the views
 * from the mapping step through the constructor and turns the two inputs into view state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.app.ui.view.widget.NestedScrollableHost;
import com.android.app.ui.view.widget.PromoStackedView;
import com.android.app.ui.view.widget.TrimmedTextView;

import app.adapter.model.ModuleItem;
import app.core.ActionHandler;

public abstract class PromoCardBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PromoStackedView promoStack;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView logoLeft;

  @NonNull
  public final ImageView logoCenter;

  @NonNull
  public final ImageView logoRight;

  @NonNull
  public final NestedScrollableHost scrollHost;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TrimmedTextView bodyText;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View footerView;

  /**
   * Source of the card's texts, colours and visibility; the implementing setter marks it dirty
   * before requesting a rebind.
   */
  @Bindable
  protected ModuleItem mPromoItem;

  /**
   * Handler passed to the stacked-view and footer click bindings whenever either input changes.
   */
  @Bindable
  protected ActionHandler mViewState;

  /**
   * Only stores the views; nothing is bound until the inputs are set and a pass runs.
   */
  protected PromoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout container, PromoStackedView promoStack, View topDivider,
      View bottomDivider, ImageView logoLeft, ImageView logoCenter, ImageView logoRight,
      NestedScrollableHost scrollHost, TextView titleView, TrimmedTextView bodyText,
      TextView subtitleView, View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.container = container;
    this.promoStack = promoStack;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.logoLeft = logoLeft;
    this.logoCenter = logoCenter;
    this.logoRight = logoRight;
    this.scrollHost = scrollHost;
    this.titleView = titleView;
    this.bodyText = bodyText;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }
}
