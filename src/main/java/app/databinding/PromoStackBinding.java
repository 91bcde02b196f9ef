/*
 * Abstract base for a layout consisting of a single PromoStackedView, declaring a bindable
 * ModuleItem and ActionHandler that PromoStackBindingImpl stores and passes to the view together.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.core.ActionHandler;
import app.adapter.model.ModuleItem;

import com.android.app.ui.view.widget.PromoStackedView;

public abstract class PromoStackBinding extends ViewDataBinding {
  @NonNull
  public final PromoStackedView promoStack;

  /**
   * Both variables are null until their setters run.
   */
  @Bindable
  protected ModuleItem mItem;

  @Bindable
  protected ActionHandler mOnClick;

  protected PromoStackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PromoStackedView promoStack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promoStack = promoStack;
  }
}
