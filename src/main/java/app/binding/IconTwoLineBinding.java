/*
 * Wraps an inflated ConstraintLayout that must hold one ImageView and two TextViews, which bind
 * finds under ResourceIds.leadingIcon, primaryText and secondaryText in that order. inflate builds
 * LayoutIds.iconTwoLineLayout and hands the root to bind. A missing child ends the search and
 * becomes a NullPointerException naming it. The icon is exposed twice, as iconImage and as
 * avatarView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import resources.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout with an icon, a title and a subtitle.
 */
public final class IconTwoLineBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView iconImage;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  /** The icon under the name the profile thread rows (ThreadSummaryAdapter) read. */
  public final ImageView avatarView;

  private IconTwoLineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
          @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // avatarView holds the same ImageView reference as iconImage, so it is non-null whenever a
    // binding exists, even without a @NonNull mark.
    this.avatarView = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static IconTwoLineBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. The attachment that follows needs a non-null parent.
    View root = inflater.inflate(LayoutIds.iconTwoLineLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTwoLineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = ResourceIds.leadingIcon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage != null) {
        id = ResourceIds.primaryText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          // For example, if the icon and primary text are found but the secondary text is missing,
          // id ends as ResourceIds.secondaryText and the message names that resource.
          id = ResourceIds.secondaryText;
          TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (subtitleText != null) {
            return new IconTwoLineBinding((ConstraintLayout) rootView, iconImage, titleText,
                    subtitleText);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
