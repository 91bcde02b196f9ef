/*
 * View binding for a profile form inside a ScrollView, made up of name and birth fields with their
 * description labels, a country label and spinner, save and delete-account buttons, and three
 * TextInputLayout wrappers. inflate builds the layout detached, adds it to the parent when asked,
 * and then calls bind. bind resolves all thirteen views by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Once a binding exists, every field is
 * non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.volleyballworld.android.app.R;

public final class ProfileBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot typed as ScrollView, so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText birth;

  @NonNull
  public final TextView birthscription;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final Button deleteAccount;

  @NonNull
  public final EditText firstname;

  @NonNull
  public final TextView firstnamedescription;

  @NonNull
  public final EditText lastname;

  @NonNull
  public final TextView lastnamedescription;

  @NonNull
  public final Button save;

  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayout3;

  private ProfileBinding(@NonNull ScrollView rootView, @NonNull EditText birth,
      @NonNull TextView birthscription, @NonNull TextView countryLabel,
      @NonNull Spinner countrySpinner, @NonNull Button deleteAccount, @NonNull EditText firstname,
      @NonNull TextView firstnamedescription, @NonNull EditText lastname,
      @NonNull TextView lastnamedescription, @NonNull Button save,
      @NonNull TextInputLayout textInputLayout1, @NonNull TextInputLayout textInputLayout2,
      @NonNull TextInputLayout textInputLayout3) {
    this.rootView = rootView;
    this.birth = birth;
    this.birthscription = birthscription;
    this.countryLabel = countryLabel;
    this.countrySpinner = countrySpinner;
    this.deleteAccount = deleteAccount;
    this.firstname = firstname;
    this.firstnamedescription = firstnamedescription;
    this.lastname = lastname;
    this.lastnamedescription = lastnamedescription;
    this.save = save;
    this.textInputLayout1 = textInputLayout1;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout3 = textInputLayout3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached and then added by hand; if attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the only way to obtain a ProfileBinding, so a layout lacking any of the thirteen ids
    // fails here rather than at the first use of a field.
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Each step reassigns id before searching, so at any break id names the view that was just
    // missed; views found earlier are dropped.
    missingId: {
      id = R.id.birth;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      EditText birth = ViewBindings.findChildViewById(rootView, id);
      if (birth == null) {
        break missingId;
      }

      id = R.id.birthscription;
      TextView birthscription = ViewBindings.findChildViewById(rootView, id);
      if (birthscription == null) {
        break missingId;
      }

      id = R.id.countryLabel;
      TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.countrySpinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      // The resource id is delete_account while the field is deleteAccount, so renaming the id in
      // the layout means changing this line too.
      id = R.id.delete_account;
      Button deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.firstname;
      EditText firstname = ViewBindings.findChildViewById(rootView, id);
      if (firstname == null) {
        break missingId;
      }

      id = R.id.firstnamedescription;
      TextView firstnamedescription = ViewBindings.findChildViewById(rootView, id);
      if (firstnamedescription == null) {
        break missingId;
      }

      id = R.id.lastname;
      EditText lastname = ViewBindings.findChildViewById(rootView, id);
      if (lastname == null) {
        break missingId;
      }

      id = R.id.lastnamedescription;
      TextView lastnamedescription = ViewBindings.findChildViewById(rootView, id);
      if (lastnamedescription == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The three TextInputLayout wrappers are checked last, so a missing wrapper is reported only
      // when all ten earlier views exist.
      id = R.id.textInputLayout1;
      TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.textInputLayout3;
      TextInputLayout textInputLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout3 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two views of the same
      // type, such as firstname and lastname, still compiles but crosses the fields.
      return new ProfileBinding((ScrollView) rootView, birth, birthscription, countryLabel,
          countrySpinner, deleteAccount, firstname, firstnamedescription, lastname,
          lastnamedescription, save, textInputLayout1, textInputLayout2, textInputLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
