/*
 * Binds an onboarding page laid out in a ConstraintLayout: an onboarding button, a title, a close
 * button, a spacer and a subtitle. bind is the only factory; it looks up five children in order
 * and reuses the root itself as contentLayout, so that field and getRoot return the same object. A
 * missing child ends the lookups and throws NullPointerException with that child's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds2;
import telvirix.hello.ui.onboarding.OnboardingButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final OnboardingButton onboardingButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  private OnboardingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull OnboardingButton onboardingButton, @NonNull TextView titleText,
      @NonNull ImageButton closeButton, @NonNull Space spacer,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.onboardingButton = onboardingButton;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.spacer = spacer;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static OnboardingPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.onboardingButton;
      OnboardingButton onboardingButton = (OnboardingButton) ViewBindings.findChildViewById(rootView, id);
      if (onboardingButton == null) {
        break missingId;
      }

      id = ResourceIds2.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds2.closeButton;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds2.spacer;
      // Space is the framework's empty spacer widget; the view with this id must be one, or the
      // cast throws ClassCastException.
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // No lookup for contentLayout: the root is cast here, before the subtitle lookup, so a root
      // of another type throws ClassCastException even when the subtitle is also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds2.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout.
      return new OnboardingPageBinding((ConstraintLayout) rootView, onboardingButton, titleText,
          closeButton, spacer, contentLayout, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
