/*
 * Holds direct references to the views of an avatar header: an avatar, a badge image, a name text
 * and an official-title view under a ConstraintLayout root. inflate builds the layout detached,
 * optionally adds it to the parent, and hands the root to bind. bind looks up each child by id and
 * either returns a binding holding all four or throws naming the first id it could not find.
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
import telvirix.hello.ui.base.customview.AvatarView;
import app.resources.LayoutIds;
import resources.ViewIds;

public final class AvatarHeaderBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AvatarView avatar;

  public final ImageView badgeImage;

  public final TextView nameText;

  public final OfficialTitleView officialTitle;

  private AvatarHeaderBinding2(ConstraintLayout rootView, AvatarView avatar, ImageView badgeImage,
      TextView nameText, OfficialTitleView officialTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.officialTitle = officialTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AvatarHeaderBinding2 bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block, and the code after it always reports the view
    // whose id was set last. Lookups run avatar, badge, name, title, so the first absent view in
    // that order is the one named.
    missingId: {
      id = ViewIds.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The official-title view is found under the label id, not a title id.
      id = ViewIds.label;
      OfficialTitleView officialTitle = ViewBindings.findChildViewById(rootView, id);
      if (officialTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new AvatarHeaderBinding2((ConstraintLayout) rootView, avatar, badgeImage, nameText,
          officialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AvatarHeaderBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout parameters. Attaching is done
    // by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.avatarHeader2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
