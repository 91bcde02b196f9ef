/*
 * Wraps the favourites header layout, a RelativeLayout root with next and prev image views, as a
 * view binding without bound data. inflate creates the view and calls bind. bind looks up both
 * children by id and throws a NullPointerException naming the first id it cannot find. The header
 * field is the root view itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.volleyballworld.android.app.R;

public final class ViewFavoritesHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView next;

  @NonNull
  public final AppCompatImageView prev;

  @NonNull
  public final RelativeLayout header;

  private ViewFavoritesHeaderBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView next,
      @NonNull AppCompatImageView prev, @NonNull RelativeLayout header) {
    this.rootView = rootView;
    this.next = next;
    this.prev = prev;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoritesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches by hand. Passing attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.view_favorites_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoritesHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id, so
    // the code after the block knows which id to report.
    missingId: {
      id = R.id.next;
      AppCompatImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      AppCompatImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      RelativeLayout header = (RelativeLayout) rootView;

      return new ViewFavoritesHeaderBinding((RelativeLayout) rootView, next, prev, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
