/*
 * Wraps an inflated card layout in typed references to its avatar, content container, title and
 * subtitle. inflate builds the view tree and hands its root to bind. bind looks up each required
 * child by resource id in a fixed order and throws on the first one it cannot find. The finished
 * object holds those references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.AvatarView;

public final class AvatarCardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private AvatarCardBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull FrameLayout contentContainer, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contentContainer = contentContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater uses parent only to build the root's layout
    // params. The addView below attaches the root only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.avatarCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root, not parent, so lookups search only this card's own tree.
    return bind(root);
  }

  @NonNull
  public static AvatarCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A break skips the return and lands on the error path with id still set to the lookup that
    // failed. For example, if the title is missing, id stays cardTitle and the subtitle is never
    // searched.
    missingId: {
      id = ResourceIds2.cardAvatar;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds2.cardContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ResourceIds2.cardTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds2.cardSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root of another class throws
      // ClassCastException here rather than the missing-view NullPointerException.
      return new AvatarCardBinding((ConstraintLayout) rootView, avatarView, contentContainer,
          titleView, subtitleView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
