/*
 * Binds an onboarding slide laid out in a ConstraintLayout: an icon, an action button, a title, an
 * onboarding button, a badge image and a subtitle. The one-argument inflate delegates with no
 * parent; the three-argument inflate builds the layout and attaches it when asked. Both end in
 * bind, which resolves the six children in order and throws NullPointerException naming the first
 * missing id. The constructor stores each view twice, under its own name and under an alias, so
 * there are twelve public view fields but only six distinct child views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.onboarding.OnboardingButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingSlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final OnboardingButton onboardingButton;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView subtitleText;

  // The same views under the names the account-not-found screen (onboarding2.OnboardingFragment) uses.
  @NonNull public final ImageView backgroundImage;
  @NonNull public final ImageView iconImageView;
  @NonNull public final TextView titleTextView;
  @NonNull public final TextView descriptionTextView;
  @NonNull public final OnboardingButton goBackButton;
  @NonNull public final Button createNewAccountButton;

  private OnboardingSlideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull Button actionButton, @NonNull TextView titleText,
      @NonNull OnboardingButton onboardingButton, @NonNull ImageView badgeImage,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.onboardingButton = onboardingButton;
    this.badgeImage = badgeImage;
    this.subtitleText = subtitleText;
    // The aliases point at the same objects: backgroundImage is badgeImage, iconImageView is
    // iconImage, titleTextView is titleText, descriptionTextView is subtitleText, goBackButton is
    // onboardingButton, and createNewAccountButton is actionButton.
    this.backgroundImage = badgeImage;
    this.iconImageView = iconImage;
    this.titleTextView = titleText;
    this.descriptionTextView = subtitleText;
    this.goBackButton = onboardingButton;
    this.createNewAccountButton = actionButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the slide is inflated detached and its root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutOnboardingSlide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSlideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iconImage comes from ResourceIds2.slideIcon, while badgeImage below comes from
      // ResourceIds2.badgeImage, a different id constant.
      id = ResourceIds2.slideIcon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds2.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds2.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // onboardingButton is found by ResourceIds2.slideButton, whereas the onboarding page binding
      // uses ResourceIds2.onboardingButton for a field of the same name.
      id = ResourceIds2.slideButton;
      OnboardingButton onboardingButton = (OnboardingButton) ViewBindings.findChildViewById(rootView, id);
      if (onboardingButton == null) {
        break missingId;
      }

      id = ResourceIds2.badgeImage;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds2.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Only the six looked-up views are passed in; the constructor derives the aliases from them.
      return new OnboardingSlideBinding((ConstraintLayout) rootView, iconImage, actionButton,
          titleText, onboardingButton, badgeImage, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
