/*
 * Holds the views of a list screen: a button, a container, a progress bar, a recycler view and a
 * toolbar under a ConstraintLayout root. inflate builds the layout detached, optionally attaches
 * it, and passes the root to bind. bind finds each child by id and either returns a binding with
 * all five or throws naming the first id it could not find.
 */
package app.binding;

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
import app.resources.LayoutIds;
import resources.ViewIds;

public final class ListScreenBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button button;

  public final LinearLayout container;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TrueToolbarView toolbar;

  private ListScreenBinding2(ConstraintLayout rootView, Button button, LinearLayout container,
      ProgressBar progressBar, RecyclerView recyclerView, TrueToolbarView toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListScreenBinding2 bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every null lookup leaves through break and lands on the error path below, with id still set
    // to the view that was not found. Lookups run button, container, progress bar, recycler view,
    // toolbar.
    missingId: {
      id = ViewIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      TrueToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a ConstraintLayout or the
      // cast fails.
      return new ListScreenBinding2((ConstraintLayout) rootView, button, container, progressBar,
          recyclerView, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ListScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout parameters without adding
    // it. The manual addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.listScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
