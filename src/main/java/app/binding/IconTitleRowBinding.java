/*
 * Has the same lookup shape as IconTitleBinding, but over LayoutIds.iconTitleRowLayout. The root
 * must be a ConstraintLayout holding an ImageView under ResourceIds.itemIcon and a TextView under
 * ResourceIds.itemTitle. inflate builds the layout and passes the root to bind, which finds both
 * children in that order and builds the binding only if both exist.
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
public final class IconTitleRowBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView iconImage;

  @NonNull public final TextView titleText;

  private IconTitleRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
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
  public static IconTitleRowBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(LayoutIds.iconTitleRowLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTitleRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // If ResourceIds.itemIcon finds nothing, the title is never searched and the message names
      // the icon's resource.
      id = ResourceIds.itemIcon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage != null) {
        id = ResourceIds.itemTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          // The ConstraintLayout cast runs only after both children are found, so a wrong root
          // type surfaces here as ClassCastException.
          return new IconTitleRowBinding((ConstraintLayout) rootView, iconImage, titleText);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
