/*
 * Abstract binding base for a row made of a button, an image and a text view. It has two bindable
 * variables: the click handler and the card entity shown. Subclasses pass the three views to the
 * constructor. No setter or getter exists at this level, so subclasses provide any access to the
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.EntityCard;
import app.core.ActionHandler;

public abstract class ButtonRowBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @Bindable
  protected ActionHandler action;

  @Bindable
  protected EntityCard item;

  protected ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.textView = textView;
  }
}
