/*
 * Turns view_accordion_subitem into a binding with its root LinearLayout and the date and location
 * text views. inflate builds the view tree and then calls bind, which looks each child up by id
 * and throws if one is missing, so both paths check the layout the same way.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.volleyballworld.android.app.R;

/**
 * View binding of one accordion subitem row: its date and location.
 */
public final class ViewAccordionSubitemBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot returns that narrower type instead of View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView locationTv;

  private ViewAccordionSubitemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv, @NonNull TextView locationTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.locationTv = locationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccordionSubitemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccordionSubitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params; adding
    // happens below by hand.
    View root = inflater.inflate(R.layout.view_accordion_subitem, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccordionSubitemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out at the first missing view, leaving that view's id for the error.
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ViewAccordionSubitemBinding((LinearLayout) rootView, dateTv, locationTv);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
