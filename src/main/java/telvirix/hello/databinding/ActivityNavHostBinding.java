/*
 * Gives an activity typed access to three views of the activity_nav_host layout: the screens'
 * container, the container of the bottom sheet host and the tooltip. Both inflate overloads
 * inflate the layout and pass its root to bind, which looks the views up in that order. A binding
 * exists only when all three are found; otherwise bind throws, naming the first id that is
 * missing.
 */
package telvirix.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import telvirix.hello.ui.tooltips.TooltipView;

/**
 * View binding of an activity showing screens: the screens' container, the persistent bottom
 * sheet's host and the tooltip.
 */
public final class ActivityNavHostBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final FrameLayout fragmentContainer;

  public final FragmentContainerView bottomSheetContainer;

  public final TooltipView tooltip;

  private ActivityNavHostBinding(FrameLayout rootView, FrameLayout fragmentContainer,
      FragmentContainerView bottomSheetContainer, TooltipView tooltip) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.bottomSheetContainer = bottomSheetContainer;
    this.tooltip = tooltip;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityNavHostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false, so parent only lends layout params, then adds the root itself. An
   * attachToParent of true therefore needs a non-null parent.
   */
  public static ActivityNavHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_nav_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNavHostBinding bind(View root) {
    // id is reassigned before each lookup, so after a failed lookup it still holds that view's id
    // for the message below.
    int id = ViewIds.fragmentContainer;
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(root, id);
    if (fragmentContainer != null) {
      id = ViewIds.bottomSheetContainer;
      FragmentContainerView bottomSheetContainer = ViewBindings.findChildViewById(root, id);
      if (bottomSheetContainer != null) {
        id = ViewIds.tooltip;
        TooltipView tooltip = ViewBindings.findChildViewById(root, id);
        if (tooltip != null) {
          // The root is cast to FrameLayout, so a layout whose root is another type fails here
          // with a ClassCastException.
          return new ActivityNavHostBinding((FrameLayout) root, fragmentContainer, bottomSheetContainer, tooltip);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
