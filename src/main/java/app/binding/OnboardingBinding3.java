/*
 * Holds the views of an onboarding step: an icon, a title, a text input, a primary action button,
 * a secondary button and a footer text under a ConstraintLayout root. inflate builds the layout
 * detached, optionally attaches it to the parent, and passes the root to bind. bind finds each
 * child by id and returns a binding with all six or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telvirix.hello.core.ui.base.customview.SafeEditText;
import telvirix.hello.ui.onboarding.OnboardingButton;
import app.resources.LayoutIds;
import resources.ViewIds;

public final class OnboardingBinding3 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final OnboardingButton actionButton;

  public final Button secondaryButton;

  public final ImageView iconImage;

  public final SafeEditText inputText;

  public final TextView footerText;

  public final TextView titleText;

  private OnboardingBinding3(ConstraintLayout rootView, OnboardingButton actionButton,
      Button secondaryButton, ImageView iconImage, SafeEditText inputText, TextView footerText,
      TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
    this.inputText = inputText;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OnboardingBinding3 bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run icon, title, input, action button, secondary button, footer. A missing view
    // breaks to the error path with id still set to it, so a layout lacking both the title and the
    // footer reports the title.
    missingId: {
      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.inputText;
      SafeEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      OnboardingButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The footer text is found under the label id, the same id AvatarHeaderBinding2 uses for its
      // official-title view.
      id = ViewIds.label;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast fails; constructor arguments follow field
      // order, not lookup order.
      return new OnboardingBinding3((ConstraintLayout) rootView, actionButton, secondaryButton,
          iconImage, inputText, footerText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OnboardingBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only; the manual addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
