/*
 * Binds the onboarding profile layout, whose seven child views are all required. bind looks the
 * children up in a fixed nested order and constructs the holder only when every lookup succeeds.
 * inflate uses no parent at all, while inflateAndAttach accepts one and adds the root to it on
 * request before binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import telvirix.hello.ui.base.customview.AvatarView;
import telvirix.hello.ui.onboarding.OnboardingButton;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for an onboarding layout with an avatar, texts and a button.
 */
public final class OnboardingProfileBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final AvatarView avatarView;

  /**
   * Filled from the view with ID headingText.
   */
  public final TextView titleView;

  public final Space spacer;

  public final TextView subtitleView;

  public final TextView labelView;

  public final OnboardingButton actionButton;

  /**
   * Filled from the view with ID footerText, the same ID RecyclerBinding reads for its text in its
   * own layout.
   */
  public final TextView badgeView;

  private OnboardingProfileBinding(ConstraintLayout rootView, AvatarView avatarView,
      TextView titleView, Space spacer, TextView subtitleView, TextView labelView,
      OnboardingButton actionButton, TextView badgeView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.spacer = spacer;
    this.subtitleView = subtitleView;
    this.labelView = labelView;
    this.actionButton = actionButton;
    this.badgeView = badgeView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OnboardingProfileBinding bind(View root) {
    // Each lookup is nested under the previous success, so resourceId records the first missing
    // view; with avatar, heading and spacer present but no subtitle, the message names
    // subtitleText.
    int resourceId = ResourceIds2.avatar;

    AvatarView avatarView = ViewBindings.findChildViewById(root, resourceId);

    if (avatarView != null) {
      resourceId = ResourceIds2.headingText;

      TextView titleView = ViewBindings.findChildViewById(root, resourceId);

      if (titleView != null) {
        resourceId = ResourceIds2.spacer;

        Space spacer = ViewBindings.findChildViewById(root, resourceId);

        if (spacer != null) {
          resourceId = ResourceIds2.subtitleText;

          TextView subtitleView = ViewBindings.findChildViewById(root, resourceId);

          if (subtitleView != null) {
            resourceId = ResourceIds2.labelText;

            TextView labelView = ViewBindings.findChildViewById(root, resourceId);

            if (labelView != null) {
              resourceId = ResourceIds2.onboardingButton;

              OnboardingButton actionButton = ViewBindings.findChildViewById(root, resourceId);

              if (actionButton != null) {
                resourceId = ResourceIds2.footerText;

                TextView badgeView = ViewBindings.findChildViewById(root, resourceId);

                if (badgeView != null) {
                  // The root is cast only here, after all seven views exist, so a root that is not
                  // a ConstraintLayout fails with ClassCastException instead of the missing-view
                  // message.
                  return new OnboardingProfileBinding((ConstraintLayout) root, avatarView, titleView, spacer, subtitleView, labelView, actionButton, badgeView);
                }
              }
            }
          }
        }
      }
    }
    String resourceName = root.getResources().getResourceName(resourceId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static OnboardingProfileBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflateAndAttach(inflater, null, false);
  }

  public static OnboardingProfileBinding inflateAndAttach(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.onboardingProfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
