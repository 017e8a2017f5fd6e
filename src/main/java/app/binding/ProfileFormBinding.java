/*
 * Binds a form row layout whose six children are all required, and exposes the caption and the
 * button under a second pair of names. inflate builds the tree unattached, adds it to the parent
 * when asked and defers to bind, which checks every child before constructing the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import telvirix.hello.ui.base.customview.SmallTextButton;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with texts, an icon, a divider and a small text button.
 */
public final class ProfileFormBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final TextView captionView;

  public final ImageView iconView;

  /**
   * Filled from secondaryText, the same ID CardBinding reads for its title in a different layout.
   */
  public final TextView subtitleView;

  public final View dividerView;

  public final SmallTextButton actionButton;

  /**
   * Filled from titleText; the constructor takes titleView before actionButton, unlike the field
   * order.
   */
  public final TextView titleView;

  /** Caption and action button under the names the hidden-thread rows (HiddenThreadAdapter) read. */
  public final TextView threadTextView;
  public final SmallTextButton unhideButton;

  private ProfileFormBinding(ConstraintLayout rootView, TextView captionView, ImageView iconView,
      TextView subtitleView, View dividerView, TextView titleView, SmallTextButton actionButton) {
    this.rootView = rootView;
    this.captionView = captionView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.dividerView = dividerView;
    this.actionButton = actionButton;
    this.titleView = titleView;
    // The aliases share the caption and button instances, so state set through either name belongs
    // to the same view.
    this.threadTextView = captionView;
    this.unhideButton = actionButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileFormBinding bind(View root) {
    // Six lookups run in nested order and resourceId ends on the first one that returns null; with
    // caption, icon and subtitle found but no divider, the message names divider.
    int resourceId = ResourceIds2.caption;

    TextView captionView = ViewBindings.findChildViewById(root, resourceId);

    if (captionView != null) {
      resourceId = ResourceIds2.icon;

      ImageView iconView = ViewBindings.findChildViewById(root, resourceId);

      if (iconView != null) {
        resourceId = ResourceIds2.secondaryText;

        TextView subtitleView = ViewBindings.findChildViewById(root, resourceId);

        if (subtitleView != null) {
          resourceId = ResourceIds2.divider;

          View dividerView = ViewBindings.findChildViewById(root, resourceId);

          if (dividerView != null) {
            resourceId = ResourceIds2.titleText;

            TextView titleView = ViewBindings.findChildViewById(root, resourceId);

            if (titleView != null) {
              resourceId = ResourceIds2.actionButton;

              SmallTextButton actionButton = ViewBindings.findChildViewById(root, resourceId);

              if (actionButton != null) {
                // The root is cast to ConstraintLayout only after all six children are found.
                return new ProfileFormBinding((ConstraintLayout) root, captionView, iconView, subtitleView, dividerView, titleView, actionButton);
              }
            }
          }
        }
      }
    }
    String resourceName = root.getResources().getResourceName(resourceId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ProfileFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView below is called on it.
    View root = inflater.inflate(LayoutIds.profileForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
