/*
 * Binds a list layout made of a header view, a RecyclerView and a text, and also exposes the
 * header and text under the names a bundle row uses. bind checks the three children in order and
 * throws, naming the first one missing. inflate inflates unattached, optionally adds the root to
 * the parent, and then binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with a header, a list and a text.
 */
public final class RecyclerBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final View headerView;

  public final RecyclerView recyclerView;

  /**
   * Filled from footerText, the same ID OnboardingProfileBinding reads for its badge.
   */
  public final TextView emptyView;

  /** Footer text and header under the names the friends bundle rows (FriendsBundleAdapter) read: its title and the
   * click area over its avatars. */
  public final TextView titleTextView;
  public final View clickDelegate;

  private RecyclerBinding(ConstraintLayout rootView, View headerView, RecyclerView recyclerView,
      TextView emptyView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    // The aliases share the text and header instances, so a click listener set on clickDelegate
    // sits on headerView.
    this.titleTextView = emptyView;
    this.clickDelegate = headerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerBinding bind(View root) {
    // resourceId advances through listHeader, recyclerView and footerText in turn, so a missing
    // list with a present header reports recyclerView.
    int resourceId = ResourceIds2.listHeader;

    View headerView = ViewBindings.findChildViewById(root, resourceId);

    if (headerView != null) {
      resourceId = ResourceIds2.recyclerView;

      RecyclerView recyclerView = ViewBindings.findChildViewById(root, resourceId);

      if (recyclerView != null) {
        resourceId = ResourceIds2.footerText;

        TextView emptyView = ViewBindings.findChildViewById(root, resourceId);

        if (emptyView != null) {
          // The ConstraintLayout cast comes only after all three lookups succeed.
          return new RecyclerBinding((ConstraintLayout) root, headerView, recyclerView, emptyView);
        }
      }
    }
    String resourceName = root.getResources().getResourceName(resourceId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
