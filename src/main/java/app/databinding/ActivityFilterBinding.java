/*
 * Binds the filter screen's views by id, with no data binding variables. inflate builds the layout
 * and hands its root to bind, which looks up every required child, wraps the two included rows in
 * ItemArrowTitleBinding and stores them all in final fields. If any child is absent, bind throws a
 * NullPointerException naming that view's resource id, so a layout edit that drops or renames an
 * id fails at bind time rather than later.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.volleyballworld.android.app.R;

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView applyBtn;

  @NonNull
  public final AppCompatTextView clearBtn;

  @NonNull
  public final ItemArrowTitleBinding disciplineFilter;

  @NonNull
  public final AppCompatImageView filterCloseIv;

  @NonNull
  public final LinearLayout filterLl;

  @NonNull
  public final TextView filterTitleTv;

  @NonNull
  public final ItemArrowTitleBinding genderFilter;

  @NonNull
  public final View titleSeparator;

  private ActivityFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView applyBtn, @NonNull AppCompatTextView clearBtn,
      @NonNull ItemArrowTitleBinding disciplineFilter,
      @NonNull AppCompatImageView filterCloseIv, @NonNull LinearLayout filterLl,
      @NonNull TextView filterTitleTv, @NonNull ItemArrowTitleBinding genderFilter,
      @NonNull View titleSeparator) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.clearBtn = clearBtn;
    this.disciplineFilter = disciplineFilter;
    this.filterCloseIv = filterCloseIv;
    this.filterLl = filterLl;
    this.filterTitleTv = filterTitleTv;
    this.genderFilter = genderFilter;
    this.titleSeparator = titleSeparator;
  }

  /**
   * Returns the layout root, which bind requires to be a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand, because LayoutInflater.inflate returns
    // the parent instead of the inflated root when attaching, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this labelled block leaves id holding the
    // view that was not found; the throw below turns it into a resource name.
    missingId: {
      id = R.id.apply_btn;
      AppCompatTextView applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      AppCompatTextView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.discipline_filter;
      View disciplineFilter = ViewBindings.findChildViewById(rootView, id);
      if (disciplineFilter == null) {
        break missingId;
      }
      // The included row is wrapped by ItemArrowTitleBinding.bind, so the field exposes that row's
      // own views rather than a bare View.
      ItemArrowTitleBinding binding_disciplineFilter = ItemArrowTitleBinding.bind(disciplineFilter);

      id = R.id.filter_close_iv;
      AppCompatImageView filterCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (filterCloseIv == null) {
        break missingId;
      }

      id = R.id.filter_ll;
      LinearLayout filterLl = ViewBindings.findChildViewById(rootView, id);
      if (filterLl == null) {
        break missingId;
      }

      id = R.id.filter_title_tv;
      TextView filterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTitleTv == null) {
        break missingId;
      }

      id = R.id.gender_filter;
      View genderFilter = ViewBindings.findChildViewById(rootView, id);
      if (genderFilter == null) {
        break missingId;
      }
      ItemArrowTitleBinding binding_genderFilter = ItemArrowTitleBinding.bind(genderFilter);

      id = R.id.title_separator;
      View titleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (titleSeparator == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityFilterBinding((ConstraintLayout) rootView, applyBtn, clearBtn,
          binding_disciplineFilter, filterCloseIv, filterLl, filterTitleTv,
          binding_genderFilter, titleSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
