/*
 * Gives a screen typed access to five views of the fragment_activity layout, whose root is a
 * ConstraintLayout. inflate inflates the layout, optionally adds it to a parent and returns what
 * bind builds from the root. bind resolves the views one by one in field order and keeps the id
 * being tried in a local. The first view not found ends the binding with a NullPointerException
 * naming that id.
 */
package telvirix.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telvirix.hello.ui.base.customview.TrueToolbarView;

/** View binding of the fragment_activity layout (the views the code looks up). */
public final class FragmentActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TrueToolbarView toolbar;
  public final RecyclerView recyclerView;
  public final ProgressBar loadingBar;
  public final LinearLayout contentLayout;
  public final Button inviteFriendsButton;

  private FragmentActivityBinding(ConstraintLayout rootView, TrueToolbarView toolbar, RecyclerView recyclerView, ProgressBar loadingBar, LinearLayout contentLayout, Button inviteFriendsButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.loadingBar = loadingBar;
    this.contentLayout = contentLayout;
    this.inviteFriendsButton = inviteFriendsButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is inflated with no container layout params and stays unattached.
   */
  public static FragmentActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.R.layout.fragment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentActivityBinding bind(View rootView) {
    int id;
    // The labelled block turns five null checks into jumps to one shared throw instead of nesting
    // them. Leaving it by a break always means a view was missing, since the path without breaks
    // returns.
    missingId: {
      id = app.resources.R.id.toolbar;
      TrueToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = app.resources.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = app.resources.R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = app.resources.R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = app.resources.R.id.inviteFriendsButton;
      Button inviteFriendsButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsButton == null) {
        break missingId;
      }
      // Built only after all five lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentActivityBinding((ConstraintLayout) rootView, toolbar, recyclerView, loadingBar, contentLayout, inviteFriendsButton);
    }
    // getResourceName gives the id in package:type/name form for the message. For example, it ends
    // in id/inviteFriendsButton when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
