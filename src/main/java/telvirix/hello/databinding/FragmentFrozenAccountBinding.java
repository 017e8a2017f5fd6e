/*
 * Binds the frozen-account layout to six typed views under a ConstraintLayout root. inflate builds
 * the tree and hands its root to bind. bind finds the spacer, avatar, three text views and the
 * button in that order. It constructs the binding only when none is missing, so a returned binding
 * has all six fields non-null.
 */
package telvirix.hello.databinding;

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
import telvirix.hello.ui.base.customview.AvatarView;
import telvirix.hello.ui.onboarding.OnboardingButton;

/** View binding of the layout {@link LayoutIds#fragmentFrozenAccount}. */
public final class FragmentFrozenAccountBinding implements ViewBinding {
  /**
   * The root view given to bind. getRoot returns it, so a caller that inflated without attaching
   * adds this view to its own container.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final View spacer;
  @NonNull public final AvatarView avatarView;
  @NonNull public final TextView subtitleView;
  @NonNull public final TextView labelView;
  @NonNull public final TextView descriptionTextView;
  @NonNull public final OnboardingButton primaryButton;

  private FragmentFrozenAccountBinding(ConstraintLayout rootView, View spacer, AvatarView avatarView, TextView subtitleView, TextView labelView, TextView descriptionTextView, OnboardingButton primaryButton) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.avatarView = avatarView;
    this.subtitleView = subtitleView;
    this.labelView = labelView;
    this.descriptionTextView = descriptionTextView;
    this.primaryButton = primaryButton;
  }

  @NonNull @Override public ConstraintLayout getRoot() { return rootView; }

  @NonNull public static FragmentFrozenAccountBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentFrozenAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout's root, which bind requires.
    // The manual addView then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragmentFrozenAccount, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Looks every view up in order; the first one missing is named in the NullPointerException. */
  @NonNull public static FragmentFrozenAccountBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the id whose lookup just failed, and control jumps past the return
    // to the throw. A run with no misses returns from inside the block.
    missingId: {
      id = ResourceIds2.spacer;
      // spacer is declared as View, so any view class with this id passes. A view with a later id
      // but of the wrong class throws ClassCastException on assignment instead of being reported
      // as missing.
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) break missingId;
      id = ResourceIds2.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) break missingId;
      id = ResourceIds2.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) break missingId;
      id = ResourceIds2.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) break missingId;
      id = ResourceIds2.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) break missingId;
      id = ResourceIds2.primaryButton;
      OnboardingButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) break missingId;
      // The cast to ConstraintLayout fails with ClassCastException if the root is another layout
      // type, even though every child lookup succeeded.
      return new FragmentFrozenAccountBinding((ConstraintLayout) rootView, spacer, avatarView, subtitleView, labelView, descriptionTextView, primaryButton);
    }
    // getResourceName gives the failed id's full resource name for the message; an id that is not
    // a resource makes it throw Resources.NotFoundException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
