/*
 * Binds the fragment_main_feed layout, whose root bind casts to CoordinatorLayout, to thirteen
 * descendant views. These are the app bar, two recycler views, five start-background and
 * create-thread views, a swipe-refresh container, a pinned container, messengerButton (an
 * ImageView), a post button and a ComposeView. Both inflate overloads end in bind, which looks
 * each ID up in declaration order and builds the binding only when every one is found; otherwise
 * it throws NullPointerException naming the first missing ID. The fields are final and set once,
 * so a binding keeps the views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import telvirix.hello.core.ui.base.customview.MixColoredTextView;

/** View binding of the fragment_main_feed layout (the views the code looks up). */
public final class ThreadBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;
  /**
   * threadsRecyclerView and recyclerView are two separate RecyclerView lookups with distinct IDs,
   * and both must exist.
   */
  public final RecyclerView threadsRecyclerView;
  public final View startBackgroundView;
  public final ImageView createThreadBackgroundImageView;
  public final View createThreadImageViewBg;
  public final ImageView createThreadImageView;
  public final MixColoredTextView createThreadTextView;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final RecyclerView recyclerView;
  public final View pinnedContainer;
  public final ImageView messengerButton;
  public final Button postButton;
  /**
   * ComposeView hosts Compose content inside this view hierarchy; here it is only looked up, not
   * configured.
   */
  public final ComposeView composeView;

  private ThreadBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, RecyclerView threadsRecyclerView, View startBackgroundView, ImageView createThreadBackgroundImageView, View createThreadImageViewBg, ImageView createThreadImageView, MixColoredTextView createThreadTextView, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, View pinnedContainer, ImageView messengerButton, Button postButton, ComposeView composeView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.threadsRecyclerView = threadsRecyclerView;
    this.startBackgroundView = startBackgroundView;
    this.createThreadBackgroundImageView = createThreadBackgroundImageView;
    this.createThreadImageViewBg = createThreadImageViewBg;
    this.createThreadImageView = createThreadImageView;
    this.createThreadTextView = createThreadTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.pinnedContainer = pinnedContainer;
    this.messengerButton = messengerButton;
    this.postButton = postButton;
    this.composeView = composeView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: with no parent, the root gets no layout params from a container.
   */
  public static ThreadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false to the inflater, so parent only supplies layout params, and then
   * attaches by hand; a true attachToParent requires a non-null parent.
   */
  public static ThreadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.R.layout.fragment_main_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the root's children and their
   * subtrees, and assigns to a typed local. A view found under the ID but of another class
   * therefore throws ClassCastException instead of being treated as missing.
   */
  public static ThreadBinding bind(View rootView) {
    int id;
    // Any break jumps past the return to the throw below, with id still holding the failed
    // lookup's ID.
    missingId: {
      id = app.resources.R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = app.resources.R.id.threadsRecyclerView;
      RecyclerView threadsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (threadsRecyclerView == null) {
        break missingId;
      }
      id = app.resources.R.id.startBackgroundView;
      View startBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (startBackgroundView == null) {
        break missingId;
      }
      id = app.resources.R.id.createThreadBackgroundImageView;
      ImageView createThreadBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (createThreadBackgroundImageView == null) {
        break missingId;
      }
      id = app.resources.R.id.createThreadImageViewBg;
      View createThreadImageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (createThreadImageViewBg == null) {
        break missingId;
      }
      id = app.resources.R.id.createThreadImageView;
      ImageView createThreadImageView = ViewBindings.findChildViewById(rootView, id);
      if (createThreadImageView == null) {
        break missingId;
      }
      id = app.resources.R.id.createThreadTextView;
      MixColoredTextView createThreadTextView = ViewBindings.findChildViewById(rootView, id);
      if (createThreadTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = app.resources.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = app.resources.R.id.pinnedContainer;
      View pinnedContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinnedContainer == null) {
        break missingId;
      }
      id = app.resources.R.id.messengerButton;
      ImageView messengerButton = ViewBindings.findChildViewById(rootView, id);
      if (messengerButton == null) {
        break missingId;
      }
      id = app.resources.R.id.postButton;
      Button postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }
      id = app.resources.R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      // Reached only after all thirteen checks pass; the root cast throws ClassCastException if
      // fragment_main_feed's root is not a CoordinatorLayout.
      return new ThreadBinding((CoordinatorLayout) rootView, appBarLayout, threadsRecyclerView, startBackgroundView, createThreadBackgroundImageView, createThreadImageViewBg, createThreadImageView, createThreadTextView, swipeRefreshLayout, recyclerView, pinnedContainer, messengerButton, postButton, composeView);
    }
    // For example, if the first eight views are found but recyclerView is missing, id equals
    // R.id.recyclerView, and its full resource name from getResourceName is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
