/*
 * Binds an input step screen with a ConstraintLayout root, two text views, a nickname input view
 * and a next button. inflate loads LayoutIds.fragmentNicknameInput and forwards the root to bind.
 * bind checks the four children in a fixed order and creates the binding only when all exist.
 * Otherwise it throws NullPointerException with the resource name of the first missing ID.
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
import telvirix.hello.ui.base.customview.NicknameInputView;
import telvirix.hello.ui.onboarding.OnboardingButton;

/** View binding of the layout {@link LayoutIds#fragmentNicknameInput}. */
public final class FragmentNicknameInputBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView titleTextView;
  @NonNull public final TextView descriptionTextView;
  /**
   * Typed as NicknameInputView, so the view under this ID must be of that class. Any other class
   * fails with ClassCastException during bind.
   */
  @NonNull public final NicknameInputView nicknameInputView;
  @NonNull public final OnboardingButton nextButton;

  private FragmentNicknameInputBinding(ConstraintLayout rootView, TextView titleTextView, TextView descriptionTextView, NicknameInputView nicknameInputView, OnboardingButton nextButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.nicknameInputView = nicknameInputView;
    this.nextButton = nextButton;
  }

  @NonNull @Override public ConstraintLayout getRoot() { return rootView; }

  /**
   * Inflates with a null parent and no attaching, so the caller must add the returned root to a
   * container.
   */
  @NonNull public static FragmentNicknameInputBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentNicknameInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params at this step. attachToParent set to true
    // then requires that parent to be non-null for the addView on the next line.
    View root = inflater.inflate(LayoutIds.fragmentNicknameInput, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Looks every view up in order; the first one missing is named in the NullPointerException. */
  @NonNull public static FragmentNicknameInputBinding bind(@NonNull View rootView) {
    int id;
    // Order is title, description, input, button. The first lookup that returns null decides which
    // ID the exception reports.
    missingId: {
      id = ResourceIds2.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) break missingId;
      id = ResourceIds2.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) break missingId;
      id = ResourceIds2.nicknameInputView;
      NicknameInputView nicknameInputView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInputView == null) break missingId;
      id = ResourceIds2.nextButton;
      OnboardingButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) break missingId;
      // All four views were found by this point, which is what allows every public field to be
      // @NonNull. The root is cast to ConstraintLayout.
      return new FragmentNicknameInputBinding((ConstraintLayout) rootView, titleTextView, descriptionTextView, nicknameInputView, nextButton);
    }
    // Example: if descriptionTextView is missing, id equals ResourceIds2.descriptionTextView. The
    // input and button lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
