/*
 * Holds the frame layout root and its one required button. inflate builds the tree unattached,
 * adds it to the parent only when asked, and always finishes through bind, which fails fast when
 * the button ID is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a frame layout holding a single button.
 */
public final class FrameButtonBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final Button button;

  private FrameButtonBinding(FrameLayout rootView, Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameButtonBinding bind(View root) {
    int resourceId = ResourceIds2.button;

    Button button = ViewBindings.findChildViewById(root, resourceId);

    // A missing button stops construction, and the message carries the resource name of the ID
    // that was looked up.
    if (button == null) {
      String resourceName = root.getResources().getResourceName(resourceId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(resourceName));
    }
    return new FrameButtonBinding((FrameLayout) root, button);
  }

  public static FrameButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.frameButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
