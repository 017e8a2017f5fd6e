/*
 * Inflates the animated_avatar layout, or wraps one that is already inflated, and holds its root
 * ConstraintLayout plus three required children: a Lottie animation view, an avatar view and a
 * title text. Both entry points end in bind. bind looks up each child by id and throws rather than
 * return a binding with a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aghajari.rlottie.AXrLottieImageView;

import telvirix.hello.ui.base.customview.AvatarView;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnimatedAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AXrLottieImageView animation;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView title;

  private AnimatedAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AXrLottieImageView animation, @NonNull AvatarView avatar, @NonNull TextView title) {
    this.rootView = rootView;
    this.animation = animation;
    this.avatar = avatar;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. attachToRoot is
    // false so that the view is added once, below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.animated_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in the order animation, avatar, title. If two views are absent, the error
    // names the first in that order. ViewBindings.findChildViewById searches the children of
    // rootView and never matches rootView itself.
    missingId: {
      id = R.id.animation;
      AXrLottieImageView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AnimatedAvatarBinding((ConstraintLayout) rootView, animation, avatar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
