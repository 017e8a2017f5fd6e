/*
 * Gives typed access to a layout with an image, an image button, a title, a text input, an action
 * button and a subtitle. inflate builds the tree and passes its root to bind. bind looks up the
 * six children in that order and throws with the resource name of the first one missing. The
 * object holds only those references, and the root is reachable through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.core.ui.base.customview.SafeEditText;
import telvirix.hello.ui.onboarding.OnboardingButton;

public final class OnboardingInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SafeEditText inputText;

  @NonNull
  public final OnboardingButton actionButton;

  @NonNull
  public final TextView subtitleView;

  private OnboardingInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageButton imageButton, @NonNull TextView titleView,
      @NonNull SafeEditText inputText, @NonNull OnboardingButton actionButton,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageButton = imageButton;
    this.titleView = titleView;
    this.inputText = inputText;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes the layout params. The addView below attaches
    // the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.onboardingInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingInputBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A break skips the return with id set to the failed lookup. For example, a missing title
    // leaves id at onboardingTitle, so the input, button and subtitle are not searched.
    missingId: {
      id = ResourceIds2.onboardingImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds2.onboardingImageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = ResourceIds2.onboardingTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds2.onboardingInput;
      // A view under this id that is not a SafeEditText throws ClassCastException at this
      // assignment instead of taking the missing-view path.
      SafeEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = ResourceIds2.onboardingButton;
      OnboardingButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds2.onboardingSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups succeed. A root of another class
      // throws ClassCastException here.
      return new OnboardingInputBinding((ConstraintLayout) rootView, imageView, imageButton,
          titleView, inputText, actionButton, subtitleView);
    }
    // Only reached through a break. The numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
