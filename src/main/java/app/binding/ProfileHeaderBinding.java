/*
 * Binds a profile header layout to typed references: an avatar, a title view, a subtitle, a
 * divider and a follow button. inflate builds the tree and passes its root to bind. bind looks up
 * the five children in that order and throws with the resource name of the first missing one. No
 * state is kept beyond these references.
 */
package app.binding;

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
import telvirix.hello.core.ui.base.customview.OfficialTitleView;
import telvirix.hello.ui.base.customview.AvatarView;
import telvirix.hello.ui.base.customview.SmallTextButton;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final OfficialTitleView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final SmallTextButton followButton;

  private ProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull OfficialTitleView titleView, @NonNull TextView subtitleView,
      @NonNull View dividerView, @NonNull SmallTextButton followButton) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.dividerView = dividerView;
    this.followButton = followButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. The addView below attaches the
    // root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.profileHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Each break leaves id at the first child found missing, and the children after it are not
    // searched.
    missingId: {
      // ToolbarListBinding uses the same avatar id but types that view as ImageView. Each binding
      // searches only under its own root, so the two do not collide.
      id = ResourceIds2.avatar;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds2.officialTitle;
      // A view under this id of another class throws ClassCastException at the assignment rather
      // than reaching the missing-view path.
      OfficialTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds2.profileHeaderSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds2.profileHeaderDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds2.followButton;
      SmallTextButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      // The root cast runs only once all five children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, avatarView, titleView,
          subtitleView, dividerView, followButton);
    }
    // Only a break reaches this point. The failed id's resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
