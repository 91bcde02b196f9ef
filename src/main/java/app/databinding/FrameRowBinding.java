/*
 * Abstract binding base for a row with a title text and a FrameLayout container. It exposes two
 * bindable variables, an action handler and an AdapterModel section. Subclasses pass both views to
 * the constructor, and no setters or getters exist at this level.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.AdapterModel;
import app.core.ActionHandler;

public abstract class FrameRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout container;

  @Bindable
  protected ActionHandler action;

  @Bindable
  protected AdapterModel section;

  protected FrameRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
  }
}
