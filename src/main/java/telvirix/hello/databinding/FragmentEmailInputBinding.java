/*
 * Binds the email-entry layout to six typed views under a ConstraintLayout root. inflate creates
 * the tree from the layout resource and passes its root to bind. bind searches for each view in
 * turn and builds the binding only after every one is found. A missing view ends the search with
 * an exception, so a returned binding never has a null field.
 */
package telvirix.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.onboarding.OnboardingButton;

/** View binding of the layout {@link LayoutIds#fragmentEmailInput}. */
public final class FragmentEmailInputBinding implements ViewBinding {
  /**
   * Set only by bind from the view it was given, and returned as is by getRoot.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final View backgroundView;
  @NonNull public final ImageView closeButton;
  @NonNull public final TextView titleTextView;
  @NonNull public final TextView descriptionTextView;
  @NonNull public final EditText emailEditText;
  @NonNull public final OnboardingButton nextButton;

  private FragmentEmailInputBinding(ConstraintLayout rootView, View backgroundView, ImageView closeButton, TextView titleTextView, TextView descriptionTextView, EditText emailEditText, OnboardingButton nextButton) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.closeButton = closeButton;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.emailEditText = emailEditText;
    this.nextButton = nextButton;
  }

  @NonNull @Override public ConstraintLayout getRoot() { return rootView; }

  @NonNull public static FragmentEmailInputBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentEmailInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the inflated layout root, which bind needs,
    // instead of the parent. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.fragmentEmailInput, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Looks every view up in order; the first one missing is named in the NullPointerException. */
  @NonNull public static FragmentEmailInputBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labeled block. Because id was assigned just before the
    // lookup, id still names the view that was not found when the throw below runs.
    missingId: {
      id = ResourceIds2.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      // backgroundView is typed as plain View, so any view class with this id matches. The later
      // lookups assign to narrower types, so a view of another class under one of those ids throws
      // ClassCastException.
      if (backgroundView == null) break missingId;
      id = ResourceIds2.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) break missingId;
      id = ResourceIds2.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) break missingId;
      id = ResourceIds2.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) break missingId;
      id = ResourceIds2.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) break missingId;
      id = ResourceIds2.nextButton;
      OnboardingButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) break missingId;
      // The cast requires the root to be a ConstraintLayout; it is checked only after all six
      // children have been found.
      return new FragmentEmailInputBinding((ConstraintLayout) rootView, backgroundView, closeButton, titleTextView, descriptionTextView, emailEditText, nextButton);
    }
    // Reached only through a break. getResourceName expands id into its full resource name and
    // throws Resources.NotFoundException if the id is unknown.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
