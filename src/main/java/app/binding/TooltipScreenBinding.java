/*
 * Inflates the tooltip_screen layout, or wraps one that is already inflated, and holds its root
 * CoordinatorLayout with an overlay FrameLayout, a FragmentContainerView and a TooltipView. The
 * two inflate overloads reduce to the three-argument one, which hands the inflated root to bind.
 * bind requires all three children and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import telvirix.hello.ui.tooltips.TooltipView;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TooltipScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TooltipView tooltip;

  private TooltipScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout overlayContainer, @NonNull FragmentContainerView fragmentContainer,
      @NonNull TooltipView tooltip) {
    this.rootView = rootView;
    this.overlayContainer = overlayContainer;
    this.fragmentContainer = fragmentContainer;
    this.tooltip = tooltip;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params, and the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching is done by addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tooltip_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run overlayContainer, fragmentContainer, tooltip. If both containers are missing,
    // only overlayContainer is reported.
    missingId: {
      id = R.id.overlayContainer;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tooltip;
      TooltipView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type throws ClassCastException here.
      return new TooltipScreenBinding((CoordinatorLayout) rootView, overlayContainer,
          fragmentContainer, tooltip);
    }
    // The message carries the resource name rather than the raw integer id, so the absent view can
    // be found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
