/*
 * Binds the thread-selection layout by inflating or taking a ConstraintLayout root and finding
 * four named child views under it. inflate passes the new root to bind, and bind either builds the
 * binding through the private constructor or throws, naming the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telvirix.hello.core.ui.base.customview.RoundedFrameLayout;
import telvirix.hello.ui.base.customview.TrueToolbarView;

/** View binding of the fragment_post_thread_selection layout (the views the code looks up). */
public final class FragmentPostThreadSelectionBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot with the narrower ConstraintLayout type.
   */
  private final ConstraintLayout rootView;

  public final TrueToolbarView toolbar;
  public final RecyclerView list;
  public final ProgressBar progressBar;
  public final RoundedFrameLayout roundedFrameLayout;

  private FragmentPostThreadSelectionBinding(ConstraintLayout rootView, TrueToolbarView toolbar, RecyclerView list, ProgressBar progressBar, RoundedFrameLayout roundedFrameLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.list = list;
    this.progressBar = progressBar;
    this.roundedFrameLayout = roundedFrameLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPostThreadSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so it returns the layout root. The manual addView then
   * needs a non-null parent whenever attachToParent is true.
   */
  public static FragmentPostThreadSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.R.layout.fragment_post_thread_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPostThreadSelectionBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so the message after the block names the view that
    // was missing.
    int id;
    missingId: {
      id = app.resources.R.id.toolbar;
      // A custom type. A view of another class with this ID makes the assignment throw
      // ClassCastException.
      TrueToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = app.resources.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = app.resources.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = app.resources.R.id.roundedFrameLayout;
      // The last lookup. Reaching the return below means all four views were found.
      RoundedFrameLayout roundedFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundedFrameLayout == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new FragmentPostThreadSelectionBinding((ConstraintLayout) rootView, toolbar, list, progressBar, roundedFrameLayout);
    }
    // For example, if toolbar and list are found but progressBar is missing, id is
    // R.id.progressBar. The text comes from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
