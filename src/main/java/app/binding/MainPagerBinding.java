/*
 * Binds a layout whose root is a coordinator layout holding a view pager, a fragment container, a
 * tooltip and an overlay view. inflate builds the tree and passes its root to bind. bind takes the
 * root itself as the coordinator field and then looks up the other four children in order. It
 * throws with the resource name of the first child that is missing. rootView and coordinatorLayout
 * end up as the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.layout.NonSwipeableViewPager;
import telvirix.hello.ui.tooltips.TooltipView;

public final class MainPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root into this field instead of looking it
   * up by id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TooltipView tooltipView;

  @NonNull
  public final View overlayView;

  private MainPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull NonSwipeableViewPager viewPager,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TooltipView tooltipView,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.viewPager = viewPager;
    this.fragmentContainer = fragmentContainer;
    this.tooltipView = tooltipView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root element's layout_ attributes have no
    // parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.mainPager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The cast happens before any id is set. A root that is not a CoordinatorLayout throws
      // ClassCastException here and no lookup runs.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Each break leaves id at the first child found missing, and the children after it are not
      // searched.
      id = ResourceIds2.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ResourceIds2.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ResourceIds2.tooltip;
      TooltipView tooltipView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipView == null) {
        break missingId;
      }

      id = ResourceIds2.overlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // This second cast is of a reference that already passed the first one, so it cannot fail
      // here.
      return new MainPagerBinding((CoordinatorLayout) rootView, coordinatorLayout, viewPager,
          fragmentContainer, tooltipView, overlayView);
    }
    // Only a break reaches this point. The resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
