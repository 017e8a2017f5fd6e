/*
 * Wraps an inflated ConstraintLayout that must hold a RecyclerView under ResourceIds.recyclerView
 * and a TrueToolbarView under ResourceIds.toolbar. Both inflate overloads build
 * LayoutIds.recyclerScreenLayout and pass the root to bind. bind looks up the list first and the
 * toolbar second, and builds the binding only if both are found.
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

/**
 * Binds a RecyclerView and a TrueToolbarView.
 */
public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RecyclerView listView;

  @NonNull public final TrueToolbarView toolbar;

  private RecyclerScreenBinding(@NonNull ConstraintLayout rootView,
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
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a detached inflate: with no parent, LayoutInflater builds no layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true needs it non-null.
    View root = inflater.inflate(LayoutIds.recyclerScreenLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = ResourceIds.recyclerView;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView != null) {
        // For example, if the list is found but the toolbar is absent, id stays
        // ResourceIds.toolbar and the exception names the toolbar resource.
        id = ResourceIds.toolbar;
        TrueToolbarView toolbar = (TrueToolbarView) ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          // The root cast comes last, so a root that is not a ConstraintLayout fails with
          // ClassCastException only once both children exist.
          return new RecyclerScreenBinding((ConstraintLayout) rootView, listView, toolbar);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
