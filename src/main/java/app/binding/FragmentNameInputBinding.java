/*
 * Binds an onboarding-style input screen with a ConstraintLayout root, a title, an included name
 * form and a next button. inflate loads LayoutIds.fragmentNameInput and passes the root to bind.
 * bind finds the title, then the form's view, which it wraps through NameFieldsBinding.bind, then
 * the button. It returns the binding once all three are present, or throws NullPointerException
 * naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import databinding.NameFieldsBinding;
import telvirix.hello.ui.onboarding.OnboardingButton;

/** View binding of the layout {@link LayoutIds#fragmentNameInput}. */
public final class FragmentNameInputBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView titleTextView;
  /**
   * Unlike the other fields, this holds a nested binding object rather than a view. Callers reach
   * the form's own views through it.
   */
  @NonNull public final NameFieldsBinding nameForm;
  @NonNull public final OnboardingButton nextButton;

  private FragmentNameInputBinding(ConstraintLayout rootView, TextView titleTextView, NameFieldsBinding nameForm, OnboardingButton nextButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.nameForm = nameForm;
    this.nextButton = nextButton;
  }

  @NonNull @Override public ConstraintLayout getRoot() { return rootView; }

  @NonNull public static FragmentNameInputBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentNameInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragmentNameInput, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Looks every view up in order; the first one missing is named in the NullPointerException. */
  @NonNull public static FragmentNameInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) break missingId;
      id = ResourceIds2.nameForm;
      // The form is first found as a plain View. It is checked for null here, before being handed
      // to the nested binding.
      View nameFormView = ViewBindings.findChildViewById(rootView, id);
      if (nameFormView == null) break missingId;
      // The nested bind call receives the found view. Its result is stored as-is with no further
      // null check in this method, and any exception from that call propagates to the caller of
      // bind.
      NameFieldsBinding nameForm = NameFieldsBinding.bind(nameFormView);
      id = ResourceIds2.nextButton;
      OnboardingButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) break missingId;
      // The root must be a ConstraintLayout. nameForm is the nested binding, not the view found at
      // nameFormView.
      return new FragmentNameInputBinding((ConstraintLayout) rootView, titleTextView, nameForm, nextButton);
    }
    // Example: if nextButton is missing, the title and name form were already resolved, and the
    // message names the nextButton resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
