/*
 * Inflates or wraps the notifications activity layout, whose root must be a ConstraintLayout, and
 * returns that root through getRoot. Both inflate overloads end in bind, which only checks the
 * view for null and casts it; no child views are looked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.volleyballworld.android.app.R;

import java.util.Objects;

public final class ActivityNotificationsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  private ActivityNotificationsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters, then attaches by
    // hand below. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new ActivityNotificationsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
  }
}
