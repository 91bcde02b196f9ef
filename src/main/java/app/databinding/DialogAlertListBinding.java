/*
 * Holds typed references to the views of the dialog_alert_list layout: a list and a title text
 * view under a LinearLayout root. Both inflate overloads create the layout and hand it to bind.
 * bind looks up each required child by id and fails at once if any of them is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.volleyballworld.android.app.R;

public final class DialogAlertListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView selectorTitle;

  private DialogAlertListBinding(@NonNull LinearLayout rootView, @NonNull ListView listview,
      @NonNull TextView selectorTitle) {
    this.rootView = rootView;
    this.listview = listview;
    this.selectorTitle = selectorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false lets the parent supply layout params.
    // The root is added by hand only when asked, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_alert_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves id naming the first view that was not
    // found. The exception then reports that view's resource name.
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.selector_title;
      TextView selectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectorTitle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws.
      return new DialogAlertListBinding((LinearLayout) rootView, listview, selectorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
