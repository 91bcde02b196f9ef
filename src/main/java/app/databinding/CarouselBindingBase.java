package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.app.ui.utils.BarIndicatorView;
import com.android.app.ui.view.widget.CarouselView;
import com.android.app.ui.view.widget.NestedScrollableHost;

import app.adapter.model.ModuleItem;
import app.core.ActionHandler;

/**
 * Base binding of a module shown as a carousel with a bar indicator inside a nested scroll host.
 * The module and the action handler are set by subclass setters.
 */
public abstract class CarouselBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CarouselView carousel;

  @NonNull
  public final BarIndicatorView indicator;

  @NonNull
  public final NestedScrollableHost scrollHost;

  @Bindable
  protected ModuleItem viewModel;

  @Bindable
  protected ActionHandler item;

  protected CarouselBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, CarouselView carousel, BarIndicatorView indicator,
      NestedScrollableHost scrollHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.carousel = carousel;
    this.indicator = indicator;
    this.scrollHost = scrollHost;
  }
}
