/*
 * Gives a screen typed access to the toolbar and thread list of the fragment_all_threads layout,
 * under a ConstraintLayout root. inflate inflates and optionally attaches the layout, then bind
 * looks up the toolbar before the list. If either is missing, bind throws instead of returning a
 * partial binding.
 */
package telvirix.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telvirix.hello.ui.base.customview.TrueToolbarView;

/** View binding of the fragment_all_threads layout (the views the code looks up). */
public final class FragmentAllThreadsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TrueToolbarView toolbar;
  public final RecyclerView allThreadsRecyclerView;

  private FragmentAllThreadsBinding(ConstraintLayout rootView, TrueToolbarView toolbar, RecyclerView allThreadsRecyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.allThreadsRecyclerView = allThreadsRecyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAllThreadsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. The root is added to parent afterwards only when attachToParent is
   * true, which then needs a non-null parent.
   */
  public static FragmentAllThreadsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.R.layout.fragment_all_threads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAllThreadsBinding bind(View rootView) {
    int id;
    // If the toolbar is missing, the list is never looked up, so the message names toolbar even
    // when both are absent.
    missingId: {
      id = app.resources.R.id.toolbar;
      TrueToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = app.resources.R.id.allThreadsRecyclerView;
      RecyclerView allThreadsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allThreadsRecyclerView == null) {
        break missingId;
      }
      // The root cast assumes the layout's root is a ConstraintLayout.
      return new FragmentAllThreadsBinding((ConstraintLayout) rootView, toolbar, allThreadsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
