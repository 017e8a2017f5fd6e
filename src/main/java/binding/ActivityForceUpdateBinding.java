/*
 * Binds the force-update layout's root and its update button. inflate inflates the layout
 * detached, adds the root to parent only when asked, and hands the view to bind. bind looks up the
 * button by id. If the button is missing, bind throws a NullPointerException naming the id, so a
 * broken layout fails at once.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/** View binding of the force-update screen: its message and the button to the store. */
public final class ActivityForceUpdateBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final Button updateAppButton;

  private ActivityForceUpdateBinding(LinearLayout rootView, Button updateAppButton) {
    this.rootView = rootView;
    this.updateAppButton = updateAppButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityForceUpdateBinding inflate(LayoutInflater inflater) {
    // The one-argument form passes no parent and false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityForceUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityForceUpdateBinding bind(View root) {
    int id = ViewIds.updateAppButton;
    Button updateAppButton = ViewBindings.findChildViewById(root, id);
    if (updateAppButton != null) {
      // The root is cast to LinearLayout, so the layout's root must be one.
      return new ActivityForceUpdateBinding((LinearLayout) root, updateAppButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
