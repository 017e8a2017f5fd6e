/*
 * Binds the fragment_prite_nex layout: it inflates or takes a ConstraintLayout root and finds six
 * named child views. Those views include a list inside a SwipeRefreshLayout slot, a ComposeView
 * and two buttons. Instances are made only by bind, reached directly or via inflate, and bind
 * throws instead of returning a binding with a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telvirix.hello.ui.base.customview.TrueToolbarView;

/** View binding of the fragment_prite_nex layout (the views the code looks up). */
public final class FragmentPriteNexBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final TrueToolbarView toolbar;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  /**
   * Declared as ImageView, so any ImageView subclass with this ID matches.
   */
  public final ImageView backImageButton;
  public final Button postButton;
  /**
   * This class only finds and stores the ComposeView. It sets no content on it.
   */
  public final ComposeView composeView;

  private FragmentPriteNexBinding(ConstraintLayout rootView, TrueToolbarView toolbar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ImageView backImageButton, Button postButton, ComposeView composeView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.backImageButton = backImageButton;
    this.postButton = postButton;
    this.composeView = composeView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPriteNexBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so the result is the layout root. Attachment is then done here
   * with addView, which fails unless parent is non-null when attachToParent is true.
   */
  public static FragmentPriteNexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.R.layout.fragment_prite_nex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPriteNexBinding bind(View rootView) {
    // Keeps the ID of the lookup in progress so the failure path can name it.
    int id;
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
      id = app.resources.R.id.refreshLayout;
      // Found like any other child. The lookup does not depend on whether recyclerView sits inside
      // this view.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = app.resources.R.id.backImageButton;
      ImageView backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }
      id = app.resources.R.id.postButton;
      Button postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }
      id = app.resources.R.id.composeView;
      // After this last check, all six views are known to be non-null.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      // The root cast is the last check and throws ClassCastException for a root that is not a
      // ConstraintLayout.
      return new FragmentPriteNexBinding((ConstraintLayout) rootView, toolbar, recyclerView, refreshLayout, backImageButton, postButton, composeView);
    }
    // For example, if toolbar, recyclerView and refreshLayout are found but backImageButton is
    // missing, id is R.id.backImageButton. The message then gives its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
