/*
 * View binding for the bottom navigation merge layout: five tab buttons and four badge views.
 * inflate adds the layout's views to a given parent and then bind looks each view up by id under
 * it. If any is missing, bind throws with that id's resource name; otherwise it returns a binding
 * whose root is the parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

/** View binding of the layout {@link LayoutIds#bottomNavigation}. */
public final class BottomNavigationBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The parent the merge layout was inflated into, not a view of the layout itself.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageView feedButton;

  @NonNull
  public final ImageView friendsButton;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final ImageView activityButton;

  @NonNull
  public final ImageView profileButton;

  /**
   * Badge views, one for each tab except camera.
   */
  @NonNull
  public final View feedBadge;

  @NonNull
  public final View friendsBadge;

  @NonNull
  public final View activityBadge;

  @NonNull
  public final View profileBadge;

  private BottomNavigationBinding(@NonNull ViewGroup rootView, @NonNull ImageView feedButton, @NonNull ImageView friendsButton, @NonNull ImageView cameraButton, @NonNull ImageView activityButton, @NonNull ImageView profileButton, @NonNull View feedBadge, @NonNull View friendsBadge, @NonNull View activityBadge, @NonNull View profileBadge) {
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

  @NonNull
  @Override
  public ViewGroup getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views are added to [parent], which becomes the root. */
  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a parent given, the merge views are attached to it directly, so the parent itself is
    // what gets bound.
    inflater.inflate(LayoutIds.bottomNavigation, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomNavigationBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so the error names the view that was missing.
    int id;
    // Labelled block: any break jumps past the return to the throw below.
    missingId: {
      id = ResourceIds2.feedButton;
      ImageView feedButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // The first missing view stops the lookup; later ids are not checked.
      if (feedButton == null) {
        break missingId;
      }

      id = ResourceIds2.friendsButton;
      ImageView friendsButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (friendsButton == null) {
        break missingId;
      }

      id = ResourceIds2.cameraButton;
      ImageView cameraButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = ResourceIds2.activityButton;
      ImageView activityButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (activityButton == null) {
        break missingId;
      }

      id = ResourceIds2.profileButton;
      ImageView profileButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = ResourceIds2.feedBadge;
      View feedBadge = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedBadge == null) {
        break missingId;
      }

      id = ResourceIds2.friendsBadge;
      View friendsBadge = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (friendsBadge == null) {
        break missingId;
      }

      id = ResourceIds2.activityBadge;
      View activityBadge = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (activityBadge == null) {
        break missingId;
      }

      id = ResourceIds2.profileBadge;
      View profileBadge = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileBadge == null) {
        break missingId;
      }

      // Casts the root to ViewGroup, so bind on a plain View that has all these children would
      // still throw ClassCastException.
      return new BottomNavigationBinding((ViewGroup) rootView, feedButton, friendsButton, cameraButton, activityButton, profileButton, feedBadge, friendsBadge, activityBadge, profileBadge);
    }
    // Turns the failed id into its resource name, e.g. package:id/feedBadge, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
