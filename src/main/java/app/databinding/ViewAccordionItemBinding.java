/*
 * Finds the accordion item's views by id and keeps them together in one binding. inflate adds the
 * layout to the parent and then hands that parent to bind, so the parent becomes the binding's
 * root view. bind looks up the expand icon, the title and the subitem container in that order. It
 * builds the binding only when all three are found; otherwise it throws, naming the first id that
 * was not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.volleyballworld.android.app.R;

/**
 * View binding of the accordion item merged into AccordionItemView: title, expand icon and the
 * container of its subitems.
 */
public final class ViewAccordionItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout subitemContainer;

  private ViewAccordionItemBinding(@NonNull View rootView, @NonNull AppCompatImageView expandIcon, @NonNull TextView titleTv, @NonNull LinearLayout subitemContainer) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.titleTv = titleTv;
    this.subitemContainer = subitemContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's root is a merge tag, so its views are inflated straight into parent.
   */
  @NonNull
  public static ViewAccordionItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so the check makes the failure name the
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_accordion_item, parent);
    // bind searches the parent, so getRoot returns the parent rather than a view of this layout.
    return bind(parent);
  }

  @NonNull
  public static ViewAccordionItemBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.expand_icon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.subitem_container;
      LinearLayout subitemContainer = ViewBindings.findChildViewById(rootView, id);
      if (subitemContainer == null) {
        break missingId;
      }

      return new ViewAccordionItemBinding(rootView, expandIcon, titleTv, subitemContainer);
    }
    // getResourceName gives the id's full name for the message, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
