/*
 * Binds the reusable name-entry section: a header text and first and last name inputs under a
 * LinearLayout root. FragmentProfileEditFullNameBinding reaches it through bind on an included
 * copy of the section rather than through inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

/** View binding of the layout {@link LayoutIds#nameFields}. */
public final class NameFieldsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerView;

  /** The header under the name the sign-up name screen reads it. */
  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final EditText firstNameEditText;

  @NonNull
  public final EditText lastNameEditText;

  /**
   * The constructor takes three views, not four: descriptionTextView has no lookup of its own.
   */
  private NameFieldsBinding(@NonNull LinearLayout rootView, @NonNull TextView headerView, @NonNull EditText firstNameEditText, @NonNull EditText lastNameEditText) {
    this.rootView = rootView;
    this.headerView = headerView;
    // descriptionTextView holds the same TextView object as headerView, so text or listeners set
    // through either field act on the one header.
    this.descriptionTextView = headerView;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NameFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.nameFields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameFieldsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run header, first name, last name; the first one that returns null is the one
      // reported, since id is set before each search.
      id = ResourceIds2.headerView;
      TextView headerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ResourceIds2.firstNameEditText;
      EditText firstNameEditText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = ResourceIds2.lastNameEditText;
      EditText lastNameEditText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; an included section whose root is another
      // type fails here with ClassCastException.
      return new NameFieldsBinding((LinearLayout) rootView, headerView, firstNameEditText, lastNameEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
