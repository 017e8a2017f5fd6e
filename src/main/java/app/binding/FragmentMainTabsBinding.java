package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import telvirix.hello.ui.main.BottomNavigationView;

/** View binding of the main tabs: a container per tab with screens, and the bottom navigation. */
public final class FragmentMainTabsBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final FrameLayout feedTabContainer;

  public final FrameLayout activityTabContainer;

  public final FrameLayout profileTabContainer;

  public final BottomNavigationView bottomNavigationView;

  private FragmentMainTabsBinding(FrameLayout rootView, FrameLayout feedTabContainer,
      FrameLayout activityTabContainer, FrameLayout profileTabContainer,
      BottomNavigationView bottomNavigationView) {
    this.rootView = rootView;
    this.feedTabContainer = feedTabContainer;
    this.activityTabContainer = activityTabContainer;
    this.profileTabContainer = profileTabContainer;
    this.bottomNavigationView = bottomNavigationView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMainTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_main_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainTabsBinding bind(View root) {
    int id = ViewIds.feedTabContainer;
    FrameLayout feedTabContainer = ViewBindings.findChildViewById(root, id);
    if (feedTabContainer != null) {
      id = ViewIds.activityTabContainer;
      FrameLayout activityTabContainer = ViewBindings.findChildViewById(root, id);
      if (activityTabContainer != null) {
        id = ViewIds.profileTabContainer;
        FrameLayout profileTabContainer = ViewBindings.findChildViewById(root, id);
        if (profileTabContainer != null) {
          id = ViewIds.bottomNavigationView;
          BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(root, id);
          if (bottomNavigationView != null) {
            return new FragmentMainTabsBinding((FrameLayout) root, feedTabContainer, activityTabContainer,
                profileTabContainer, bottomNavigationView);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
