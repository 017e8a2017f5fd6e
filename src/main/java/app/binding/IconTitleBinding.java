/*
 * Wraps an inflated ConstraintLayout that must hold an ImageView and a TextView, exposing them and
 * the root as typed fields. inflate builds LayoutIds.iconTitleLayout and passes the root to bind.
 * bind looks up the icon first and the title second, and builds the binding only when both exist.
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
 * Binding for a layout with an icon and a title.
 */
public final class IconTitleBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView iconImage;

  @NonNull public final TextView titleText;

  private IconTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
          @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static IconTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only to build layout params. addView then
    // attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.iconTitleLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = ResourceIds.itemIcon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage != null) {
        // For example, if the icon is found but the title is null, id holds ResourceIds.itemTitle
        // at the break and the exception names that resource.
        id = ResourceIds.itemTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          return new IconTitleBinding((ConstraintLayout) rootView, iconImage, titleText);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
