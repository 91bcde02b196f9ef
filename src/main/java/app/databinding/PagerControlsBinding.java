/*
 * View binding for a LinearLayout of pager controls: an arrow image, a next group with its text,
 * and a previous frame. It offers only bind, so the caller already holds the inflated root. bind
 * looks up each view in a fixed order and either returns a binding holding all four or throws,
 * naming the first one it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.volleyballworld.android.app.R;

public final class PagerControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final LinearLayout next;

  @NonNull
  public final AppCompatTextView nexttext;

  @NonNull
  public final FrameLayout prev;

  private PagerControlsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull LinearLayout next, @NonNull AppCompatTextView nexttext,
      @NonNull FrameLayout prev) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.next = next;
    this.nexttext = nexttext;
    this.prev = prev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerControlsBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both next and prev are missing, id still
      // holds R.id.next when the block is left, so only next appears in the message.
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nexttext;
      AppCompatTextView nexttext = ViewBindings.findChildViewById(rootView, id);
      if (nexttext == null) {
        break missingId;
      }

      id = R.id.prev;
      FrameLayout prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      // All four views were found; the cast requires a LinearLayout root or throws
      // ClassCastException.
      return new PagerControlsBinding((LinearLayout) rootView, arrow, next, nexttext, prev);
    }
    // Reached only through a break; getResourceName turns the saved id into the name shown in the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
