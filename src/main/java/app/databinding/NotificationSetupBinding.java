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

/**
 * Plain view binding with no variables or expressions, only direct references to required views.
 */
public final class NotificationSetupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LinearLayout switchesContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  private NotificationSetupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView descriptionText, @NonNull Button nextButton,
      @NonNull LinearLayout switchesContainer, @NonNull TextView titleText,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.nextButton = nextButton;
    this.switchesContainer = switchesContainer;
    this.titleText = titleText;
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
    // Inflates without attaching, then adds the view by hand. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.notification_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSetupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break reports the first missing view.
    missingId: {
      id = R.id.description;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.next;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.notification_container_switches;
      LinearLayout switchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchesContainer == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout, otherwise this cast throws.
      return new NotificationSetupBinding((CoordinatorLayout) rootView, descriptionText, nextButton,
          switchesContainer, titleText, contentLayout);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
