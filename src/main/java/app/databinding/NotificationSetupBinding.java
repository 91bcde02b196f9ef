/*
 * View binding for the notification setup screen. inflate inflates R.layout.notification_setup and
 * hands the root to bind, which looks up five required child views by ID and stores them together
 * with the CoordinatorLayout root. There are no variables or rebind flags; the fields are plain
 * view references fixed at construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.volleyballworld.android.app.R;

public final class NotificationSetupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final Button next;

  @NonNull
  public final LinearLayout switchesContainer;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final ConstraintLayout contentLayout;

  private NotificationSetupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView description, @NonNull Button next,
      @NonNull LinearLayout switchesContainer, @NonNull TextView notificationTitle,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.description = description;
    this.next = next;
    this.switchesContainer = switchesContainer;
    this.notificationTitle = notificationTitle;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be added explicitly. With attachToParent true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.notification_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSetupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup break out at the first missing view. When it does, id
    // still holds that view's ID for the error message.
    missingId: {
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.notification_container_switches;
      LinearLayout switchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchesContainer == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The child with ID root is stored as contentLayout, while the outer root is the
      // CoordinatorLayout passed in.
      id = R.id.root;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast requires the passed root to be a CoordinatorLayout; any other view type throws
      // ClassCastException.
      return new NotificationSetupBinding((CoordinatorLayout) rootView, description, next,
          switchesContainer, notificationTitle, contentLayout);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its resource name, so
    // the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
