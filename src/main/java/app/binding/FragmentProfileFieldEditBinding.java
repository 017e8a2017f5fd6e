/*
 * Binds a profile-field editing layout whose LinearLayout root holds a toolbar and one text field.
 * inflate passes the inflated root to bind, and bind returns a binding only when both views are
 * found, otherwise it throws naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.TrueToolbarView;

/** View binding of the layout {@link LayoutIds#fragmentProfileFieldEdit}. */
public final class FragmentProfileFieldEditBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and returned through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TrueToolbarView toolbar;

  @NonNull
  public final EditText dataEditText;

  private FragmentProfileFieldEditBinding(@NonNull LinearLayout rootView, @NonNull TrueToolbarView toolbar, @NonNull EditText dataEditText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.dataEditText = dataEditText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileFieldEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the call returns the layout root. Attaching via addView needs a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentProfileFieldEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragmentProfileFieldEdit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileFieldEditBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so the failure path can name it.
    int id;
    missingId: {
      id = ResourceIds2.toolbar;
      TrueToolbarView toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds2.dataEditText;
      EditText dataEditText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dataEditText == null) {
        break missingId;
      }

      // Both lookups have succeeded here. A root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentProfileFieldEditBinding((LinearLayout) rootView, toolbar, dataEditText);
    }
    // For example, if toolbar is found but dataEditText is not, id is ResourceIds2.dataEditText.
    // The message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
