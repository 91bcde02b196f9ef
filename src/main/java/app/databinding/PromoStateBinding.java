/*
 * Holds the two bindable inputs of a promo state layout, an action handler and a module item, with
 * no view fields, for subclasses to assign.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.ModuleItem;
import app.core.ActionHandler;

public abstract class PromoStateBinding extends ViewDataBinding {
  @Bindable
  protected ActionHandler mViewState;

  @Bindable
  protected ModuleItem mPromoItem;

  protected PromoStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
