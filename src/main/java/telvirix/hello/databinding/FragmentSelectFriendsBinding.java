/*
 * Gives the friend selection screen typed fields for its coordinator layout, app bar, search
 * toolbar, friend list, progress bar and done button. Either inflate overload builds the layout
 * and passes the root to bind, which resolves the six views in that order and throws a
 * NullPointerException naming the first id it cannot find. The private constructor sets every
 * field once, so a binding always refers to the views of the one root it was built from.
 */
package telvirix.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import com.google.android.material.appbar.AppBarLayout;
import telvirix.hello.ui.layout.SearchToolbar;

/** View binding of the layout {@link LayoutIds#fragmentSelectFriends}. */
public final class FragmentSelectFriendsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SearchToolbar toolbar;

  @NonNull
  public final RecyclerView friendsRecycleView;

  @NonNull
  public final ProgressBar contentProgress;

  @NonNull
  public final Button doneButton;

  private FragmentSelectFriendsBinding(@NonNull FrameLayout rootView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBar, @NonNull SearchToolbar toolbar, @NonNull RecyclerView friendsRecycleView, @NonNull ProgressBar contentProgress, @NonNull Button doneButton) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.friendsRecycleView = friendsRecycleView;
    this.contentProgress = contentProgress;
    this.doneButton = doneButton;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached and without parent
    // layout params, and the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but without attaching, so the root takes the parent's layout params
    // while staying detached until the next step.
    View root = inflater.inflate(LayoutIds.fragmentSelectFriends, parent, false);
    // Adds the root by hand only on request; with attachToParent true, a null parent would fail at
    // this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectFriendsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing, not the
    // last one found.
    int id;
    missingId: {
      id = ResourceIds2.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = ResourceIds2.appBar;
      AppBarLayout appBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds2.toolbar;
      SearchToolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds2.friendsRecycleView;
      RecyclerView friendsRecycleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (friendsRecycleView == null) {
        break missingId;
      }

      id = ResourceIds2.contentProgress;
      ProgressBar contentProgress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentProgress == null) {
        break missingId;
      }

      id = ResourceIds2.doneButton;
      Button doneButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a FrameLayout, or the cast
      // throws a ClassCastException.
      return new FragmentSelectFriendsBinding((FrameLayout) rootView, coordinatorLayout, appBar, toolbar, friendsRecycleView, contentProgress, doneButton);
    }
    // getResourceName gives the id as package:type/name, so the message points at the exact layout
    // entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
