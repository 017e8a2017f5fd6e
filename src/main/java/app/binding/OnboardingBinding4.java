/*
 * View-binding holder for a phone-number onboarding screen rooted at a ConstraintLayout. It holds
 * a logo, a back button, a title, a continue button, a PhoneInputView and a hint text. inflate
 * creates the layout, attaches it when asked and hands it to bind. bind resolves six children by
 * ID and throws a NullPointerException naming the first missing one. The constructor takes the
 * views in lookup order and stores them by name, so every field is set once the object exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telvirix.hello.ui.base.customview.PhoneInputView;
import telvirix.hello.ui.onboarding.OnboardingButton;

public final class OnboardingBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final OnboardingButton continueButton;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final PhoneInputView phoneInput;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order follows the lookups in bind, not the field order above.
   */
  private OnboardingBinding4(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView logoView, @NonNull final ImageButton backButton,
      @NonNull final TextView titleView, @NonNull final OnboardingButton continueButton,
      @NonNull final PhoneInputView phoneInput, @NonNull final TextView hintView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.logoView = logoView;
    this.continueButton = continueButton;
    this.hintView = hintView;
    this.phoneInput = phoneInput;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding4 bind(@NonNull final View rootView) {
    // Every required child must be present; otherwise the missing ID is reported.
    int id;
    // Six lookups: logo, back, title, continue, phone input, hint. The block is left at the first
    // null result.
    missingId: {
      id = ResourceIds2.logo;
      final ImageView logoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = ResourceIds2.backButton;
      final ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds2.titleText;
      final TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds2.continueButton;
      // OnboardingButton and PhoneInputView are custom views. A child with the right ID but
      // another class fails this cast with ClassCastException, not the missing-ID error.
      final OnboardingButton continueButton = (OnboardingButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ResourceIds2.phoneInput;
      final PhoneInputView phoneInput = (PhoneInputView) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // The hint is found by the shared bottomText ID, also used for MainScreenBinding's footer.
      id = ResourceIds2.bottomText;
      final TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and getRoot returns it with that type.
      return new OnboardingBinding4((ConstraintLayout) rootView, logoView, backButton, titleView, continueButton, phoneInput, hintView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OnboardingBinding4 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false, since addView is called on it
    // otherwise.
    final View root = inflater.inflate(LayoutIds.onboardingPhone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return OnboardingBinding4.bind(root);
  }
}
