/*
 * Wraps an inflated card layout and keeps typed references to its divider, icon, title and value
 * views. inflate builds the view tree without letting the inflater attach it, adds it to the
 * parent only when asked, then hands it to bind. bind looks up each required child and either
 * builds the holder or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a card layout with an icon, a title and a value.
 */
public final class CardBinding implements ViewBinding {

  /**
   * Same ConstraintLayout instance as contentLayout; both come from the root given to bind.
   */
  private final ConstraintLayout rootView;

  public final View dividerView;

  public final ImageView iconView;

  /**
   * The root layout itself.
   */
  public final ConstraintLayout contentLayout;

  public final TextView titleView;

  public final TextView valueView;

  private CardBinding(ConstraintLayout rootView, View dividerView, ImageView iconView,
      ConstraintLayout contentLayout, TextView titleView, TextView valueView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardBinding bind(View root) {
    // resourceId is updated before each lookup, so on failure it holds the ID of the first missing
    // view; a found divider with a missing icon reports cardIcon.
    int resourceId = ResourceIds2.cardDivider;

    View dividerView = ViewBindings.findChildViewById(root, resourceId);

    if (dividerView != null) {
      resourceId = ResourceIds2.cardIcon;

      ImageView iconView = ViewBindings.findChildViewById(root, resourceId);

      if (iconView != null) {
        // The cast runs only once divider and icon exist, so a root of another type throws
        // ClassCastException instead of the missing-view error.
        ConstraintLayout contentLayout = (ConstraintLayout) root;
        resourceId = ResourceIds2.secondaryText;

        TextView titleView = ViewBindings.findChildViewById(root, resourceId);

        if (titleView != null) {
          resourceId = ResourceIds2.valueText;

          TextView valueView = ViewBindings.findChildViewById(root, resourceId);

          if (valueView != null) {
            return new CardBinding(contentLayout, dividerView, iconView, contentLayout, titleView, valueView);
          }
        }
      }
    }
    String resourceName = root.getResources().getResourceName(resourceId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
