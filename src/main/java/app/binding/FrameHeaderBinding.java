/*
 * Wraps a header row, a FrameLayout root with one HeaderView child, for code that inflates it into
 * a parent. inflate creates the row with the parent's layout parameters, adds it when asked, and
 * binds it. bind throws a NullPointerException naming the header's resource when that child is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import telvirix.hello.ui.base.customview.HeaderView;

/** View binding of a header row: a FrameLayout holding one HeaderView. */
public final class FrameHeaderBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final HeaderView headerView;

  private FrameHeaderBinding(FrameLayout rootView, HeaderView headerView) {
    this.rootView = rootView;
    this.headerView = headerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards keeps root as the row itself, which the FrameLayout cast
    // in bind depends on.
    View root = inflater.inflate(LayoutIds.frame_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameHeaderBinding bind(View rootView) {
    int id = ViewIds.headerView;
    HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
    if (headerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new FrameHeaderBinding((FrameLayout) rootView, headerView);
  }
}
