/*
 * Binds a tabbed screen with a ConstraintLayout root, three FragmentContainerView hosts and a
 * BottomNavigationView. inflate loads LayoutIds.fragmentMainTabs and hands the root to bind. bind
 * finds each of the four children by ID, taken from ViewIds rather than ResourceIds2. It either
 * returns a binding holding all four or throws NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import telvirix.hello.ui.main.BottomNavigationView;

/** View binding of the layout {@link LayoutIds#fragmentMainTabs}. */
public final class FragmentMainTabsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three separate FragmentContainerView fields give each tab its own container, so callers can
   * place fragments in each one independently.
   */
  @NonNull
  public final FragmentContainerView feedTabContainer;

  @NonNull
  public final FragmentContainerView activityTabContainer;

  @NonNull
  public final FragmentContainerView profileTabContainer;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  private FragmentMainTabsBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView feedTabContainer, @NonNull FragmentContainerView activityTabContainer, @NonNull FragmentContainerView profileTabContainer, @NonNull BottomNavigationView bottomNavigationView) {
    this.rootView = rootView;
    this.feedTabContainer = feedTabContainer;
    this.activityTabContainer = activityTabContainer;
    this.profileTabContainer = profileTabContainer;
    this.bottomNavigationView = bottomNavigationView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false means the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params here. Attachment, when requested, is done with
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragmentMainTabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTabsBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in declaration order. The first null result breaks out with its ID
    // still stored in id.
    missingId: {
      id = ViewIds.feedTabContainer;
      FragmentContainerView feedTabContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedTabContainer == null) {
        break missingId;
      }

      id = ViewIds.activityTabContainer;
      FragmentContainerView activityTabContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (activityTabContainer == null) {
        break missingId;
      }

      id = ViewIds.profileTabContainer;
      FragmentContainerView profileTabContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileTabContainer == null) {
        break missingId;
      }

      id = ViewIds.bottomNavigationView;
      BottomNavigationView bottomNavigationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // Only reached once all three containers and the navigation view were found. The root must
      // be a ConstraintLayout for the cast to succeed.
      return new FragmentMainTabsBinding((ConstraintLayout) rootView, feedTabContainer, activityTabContainer, profileTabContainer, bottomNavigationView);
    }
    // Example: if only bottomNavigationView is missing, id equals ViewIds.bottomNavigationView,
    // and that resource's name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
