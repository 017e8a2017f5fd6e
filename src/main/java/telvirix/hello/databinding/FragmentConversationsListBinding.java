/*
 * Gives a screen typed access to five views of the fragment_conversations_list layout, under a
 * ConstraintLayout root. inflate produces the layout, adds it to a parent only on request and
 * hands the root to bind. bind searches for the views in field order, and the whole binding fails
 * with a NullPointerException at the first id it cannot find. Callers therefore get every view or
 * none.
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

/** View binding of the fragment_conversations_list layout (the views the code looks up). */
public final class FragmentConversationsListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TrueToolbarView toolbar;
  public final RecyclerView recyclerView;
  public final LinearLayout container;
  public final ProgressBar progressBar;
  public final Button createChatButton;

  private FragmentConversationsListBinding(ConstraintLayout rootView, TrueToolbarView toolbar, RecyclerView recyclerView, LinearLayout container, ProgressBar progressBar, Button createChatButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.container = container;
    this.progressBar = progressBar;
    this.createChatButton = createChatButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentConversationsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies the layout params for inflation even when attachToParent is false. When
   * attachToParent is true, parent must not be null, because addView is called on it.
   */
  public static FragmentConversationsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.R.layout.fragment_conversations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentConversationsListBinding bind(View rootView) {
    int id;
    // id keeps the last id tried, and the labelled block jumps to the shared throw at the first
    // null.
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
      id = app.resources.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = app.resources.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = app.resources.R.id.createChatButton;
      Button createChatButton = ViewBindings.findChildViewById(rootView, id);
      if (createChatButton == null) {
        break missingId;
      }
      // Returned only when none of the five lookups was null; the root must be a ConstraintLayout
      // for the cast to hold.
      return new FragmentConversationsListBinding((ConstraintLayout) rootView, toolbar, recyclerView, container, progressBar, createChatButton);
    }
    // For example, with recyclerView absent, container and the later views are never searched and
    // the message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
