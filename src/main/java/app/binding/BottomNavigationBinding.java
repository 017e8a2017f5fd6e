package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/** View binding of the bottom navigation (merged into its view): a button and a badge per tab. */
public final class BottomNavigationBinding implements ViewBinding {

  private final View rootView;

  public final ImageView feedButton;

  public final ImageView friendsButton;

  public final ImageView cameraButton;

  public final ImageView activityButton;

  public final ImageView profileButton;

  public final View feedBadge;

  public final View friendsBadge;

  public final View activityBadge;

  public final View profileBadge;

  private BottomNavigationBinding(View rootView, ImageView feedButton, ImageView friendsButton,
      ImageView cameraButton, ImageView activityButton, ImageView profileButton, View feedBadge,
      View friendsBadge, View activityBadge, View profileBadge) {
    this.rootView = rootView;
    this.feedButton = feedButton;
    this.friendsButton = friendsButton;
    this.cameraButton = cameraButton;
    this.activityButton = activityButton;
    this.profileButton = profileButton;
    this.feedBadge = feedBadge;
    this.friendsBadge = friendsBadge;
    this.activityBadge = activityBadge;
    this.profileBadge = profileBadge;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into [parent]. */
  public static BottomNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(LayoutIds.bottom_navigation, parent);
    return bind(parent);
  }

  public static BottomNavigationBinding bind(View root) {
    int[] ids = {ViewIds.feedButton, ViewIds.friendsButton, ViewIds.cameraButton, ViewIds.activityButton,
        ViewIds.profileButton, ViewIds.feedBadge, ViewIds.friendsBadge, ViewIds.activityBadge, ViewIds.profileBadge};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    return new BottomNavigationBinding(root, (ImageView) views[0], (ImageView) views[1], (ImageView) views[2],
        (ImageView) views[3], (ImageView) views[4], views[5], views[6], views[7], views[8]);
  }
}
