/*
 * Holds typed references to the sign-up picture screen's views and switches its two buttons
 * between usable and blocked. inflate builds the layout and hands the root to bind, which resolves
 * eight children in a fixed order and throws at the first one missing. After binding, the screen
 * feeds its loading flag into setContinueEnabled as often as the flag changes. The binding keeps
 * no flag of its own, so the buttons always reflect the last value passed.
 */
package telvirix.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.AvatarView;
import telvirix.hello.ui.onboarding.OnboardingButton;

/** View binding of the layout {@link LayoutIds#fragmentSignUpPicture}. */
public final class FragmentSignUpPictureBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView backgroundImage;
  @NonNull public final TextView titleTextView;
  @NonNull public final TextView subtitleTextView;
  @NonNull public final TextView descriptionTextView;
  @NonNull public final AvatarView avatarView;
  @NonNull public final View spacer;
  @NonNull public final OnboardingButton primaryButton;
  @NonNull public final Button secondaryButton;

  private FragmentSignUpPictureBinding(ConstraintLayout rootView, ImageView backgroundImage, TextView titleTextView, TextView subtitleTextView, TextView descriptionTextView, AvatarView avatarView, View spacer, OnboardingButton primaryButton, Button secondaryButton) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.descriptionTextView = descriptionTextView;
    this.avatarView = avatarView;
    this.spacer = spacer;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull @Override public ConstraintLayout getRoot() { return rootView; }

  /** The screen hands it its loading flag: while a picture uploads, the buttons take no taps. */
  public void setContinueEnabled(@Nullable Boolean loading) {
    // Null counts as not loading, just like false, so only Boolean.TRUE disables the buttons.
    boolean busy = Boolean.TRUE.equals(loading);
    // Both buttons get the same value, but the primary one is set through OnboardingButton's
    // setEnabledWithAnimation, while the secondary one uses the plain Button setEnabled.
    primaryButton.setEnabledWithAnimation(!busy);
    secondaryButton.setEnabled(!busy);
  }

  /**
   * Same as inflate(inflater, null, false): the root is returned unattached, and the caller must
   * add getRoot to a container.
   */
  @NonNull public static FragmentSignUpPictureBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentSignUpPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so its layout params apply. With attachToParent
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(LayoutIds.fragmentSignUpPicture, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Looks every view up in order; the first one missing is named in the NullPointerException. */
  @NonNull public static FragmentSignUpPictureBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it naming the first view that was not found.
    int id;
    missingId: {
      id = ResourceIds2.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) break missingId;
      id = ResourceIds2.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) break missingId;
      id = ResourceIds2.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) break missingId;
      id = ResourceIds2.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) break missingId;
      id = ResourceIds2.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) break missingId;
      id = ResourceIds2.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) break missingId;
      id = ResourceIds2.primaryButton;
      OnboardingButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) break missingId;
      id = ResourceIds2.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) break missingId;
      // All eight views were found. The layout's root must be a ConstraintLayout for this cast to
      // succeed.
      return new FragmentSignUpPictureBinding((ConstraintLayout) rootView, backgroundImage, titleTextView, subtitleTextView, descriptionTextView, avatarView, spacer, primaryButton, secondaryButton);
    }
    // getResourceName turns the failing id into package:type/name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
