/*
 * Binds an onboarding layout with an OnboardingButton, three images, a title, a subtitle and a
 * divider, all found by id under a ConstraintLayout root. Both inflate overloads end in bind,
 * which resolves the children in declaration order and throws with the resource name of the first
 * one missing. contentLayout is not a separate child but the root itself, so it and getRoot return
 * the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import telvirix.hello.ui.onboarding.OnboardingButton;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class OnboardingBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OnboardingButton onboardingButton;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  private OnboardingBinding2(@NonNull ConstraintLayout rootView,
      @NonNull OnboardingButton onboardingButton, @NonNull ImageView imageLogo,
      @NonNull ImageView imageIcon, @NonNull ImageView imageArrow, @NonNull TextView titleText,
      @NonNull View dividerView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.onboardingButton = onboardingButton;
    this.imageLogo = imageLogo;
    this.imageIcon = imageIcon;
    this.imageArrow = imageArrow;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching. The root therefore gets no
    // layout parameters from a parent, and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.onboarding, parent, false);
    // When attachToParent is true, parent is dereferenced here, so it must not be null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so an absent button is reported even if later ids are also
      // absent.
      id = ResourceIds2.onboardingButton;
      OnboardingButton onboardingButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (onboardingButton == null) {
        break missingId;
      }

      id = ResourceIds2.imageLogo;
      ImageView imageLogo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = ResourceIds2.imageIcon;
      ImageView imageIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // imageArrow is resolved from the closeButton id, the same id CodeInputBinding uses for its
      // close button.
      id = ResourceIds2.closeButton;
      ImageView imageArrow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = ResourceIds2.titleText;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds2.dividerView;
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never trigger the missing-view exception. A root
      // that is not a ConstraintLayout fails with ClassCastException instead.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds2.subtitleText;
      TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new OnboardingBinding2((ConstraintLayout) rootView, onboardingButton, imageLogo,
          imageIcon, imageArrow, titleText, dividerView, contentLayout, subtitleText);
    }
    // This line is reached only through a break, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
