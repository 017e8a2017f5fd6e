/*
 * Binds the full-name editing layout: a toolbar, an included name-fields section and a FAQ text
 * view under a ConstraintLayout root. inflate and bind follow the same path as the other bindings,
 * with one extra step that binds the included section as its own nested binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.TrueToolbarView;

/** View binding of the layout {@link LayoutIds#fragmentProfileEditFullName}. */
public final class FragmentProfileEditFullNameBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TrueToolbarView toolbar;

  /**
   * A nested binding rather than a view: its own fields reach the header and the two name inputs
   * inside the included layout.
   */
  @NonNull
  public final NameFieldsBinding nameFields;

  @NonNull
  public final TextView seeOurFaqsTextView;

  private FragmentProfileEditFullNameBinding(@NonNull ConstraintLayout rootView, @NonNull TrueToolbarView toolbar, @NonNull NameFieldsBinding nameFields, @NonNull TextView seeOurFaqsTextView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nameFields = nameFields;
    this.seeOurFaqsTextView = seeOurFaqsTextView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditFullNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditFullNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added to it after
    // inflation.
    View root = inflater.inflate(LayoutIds.fragmentProfileEditFullName, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditFullNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.toolbar;
      TrueToolbarView toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds2.nameFields;
      // The lookup finds the root view of the included section; the field only stores the binding
      // built from it on the next line.
      View nameFieldsView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameFieldsView == null) {
        break missingId;
      }
      // NameFieldsBinding.bind throws its own NullPointerException for a view missing inside the
      // section, so that error names the inner view rather than an ID from this layout; it also
      // casts the section root to LinearLayout.
      NameFieldsBinding nameFields = NameFieldsBinding.bind(nameFieldsView);

      id = ResourceIds2.seeOurFaqsTextView;
      TextView seeOurFaqsTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seeOurFaqsTextView == null) {
        break missingId;
      }

      return new FragmentProfileEditFullNameBinding((ConstraintLayout) rootView, toolbar, nameFields, seeOurFaqsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
