/*
 * Has the same shape as RecyclerScreenBinding, but the layout is LayoutIds.recyclerToolbarLayout
 * and the list is found under ResourceIds.listView instead of ResourceIds.recyclerView; the
 * toolbar id is the same. inflate builds the layout and passes the root to bind, which requires
 * both children and fails naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import resources.ResourceIds;

import telvirix.hello.ui.base.customview.TrueToolbarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerToolbarBinding2 implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RecyclerView listView;

  @NonNull public final TrueToolbarView toolbar;

  private RecyclerToolbarBinding2(@NonNull ConstraintLayout rootView,
          @NonNull RecyclerView listView, @NonNull TrueToolbarView toolbar) {
    this.rootView = rootView;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static RecyclerToolbarBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller adds the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerToolbarBinding2 inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching needs a non-null parent.
    View root = inflater.inflate(LayoutIds.recyclerToolbarLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerToolbarBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = ResourceIds.listView;
      // A missing list stops the search before the toolbar is tried, so the message names the
      // listView resource.
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView != null) {
        id = ResourceIds.toolbar;
        TrueToolbarView toolbar = (TrueToolbarView) ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          // The root is cast only here, after both lookups succeed; a root that is not a
          // ConstraintLayout throws ClassCastException.
          return new RecyclerToolbarBinding2((ConstraintLayout) rootView, listView, toolbar);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
