/*
 * Holds the views of a profile header: avatar and cover images, a follow button, a subtitle text
 * and an official-title view under a ConstraintLayout root. inflate builds the layout detached,
 * optionally attaches it, and hands the root to bind. bind finds each child by id and returns a
 * binding with all five or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telvirix.hello.core.ui.base.customview.OfficialTitleView;
import telvirix.hello.ui.base.customview.SmallTextButton;
import app.resources.LayoutIds;
import resources.ViewIds;

public final class ProfileHeaderBinding4 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView avatarImage;

  public final ImageView coverImage;

  public final SmallTextButton followButton;

  public final TextView subtitleText;

  public final OfficialTitleView titleView;

  private ProfileHeaderBinding4(ConstraintLayout rootView, ImageView avatarImage,
      ImageView coverImage, SmallTextButton followButton, TextView subtitleText,
      OfficialTitleView titleView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.followButton = followButton;
    this.subtitleText = subtitleText;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileHeaderBinding4 bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run avatar, title, subtitle, cover, follow button. Each failed one breaks here with
    // id naming it, so only the first missing view in that order is reported.
    missingId: {
      id = ViewIds.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      OfficialTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.followButton;
      SmallTextButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root that is not a ConstraintLayout fails
      // the cast.
      return new ProfileHeaderBinding4((ConstraintLayout) rootView, avatarImage, coverImage,
          followButton, subtitleText, titleView);
    }
    // The id is resolved to its full resource name so the message shows a readable name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileHeaderBinding4 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only sets layout parameters here; attaching is done by hand, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.profileHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
