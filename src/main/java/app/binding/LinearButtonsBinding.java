/*
 * Binds a two-button linear layout and publishes each button under two names, one positional and
 * one for dialogs. Both inflate entry points route into inflateAndAttach, which inflates without
 * attaching, optionally adds the root to the parent, and finishes in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a linear layout holding two buttons.
 */
public final class LinearButtonsBinding implements ViewBinding {

  private final LinearLayoutCompat rootView;

  public final Button firstButton;

  public final Button secondButton;

  // The same buttons under the names the dialogs use.
  public final Button confirmButton;

  public final Button cancelButton;

  private LinearButtonsBinding(LinearLayoutCompat rootView, Button firstButton, Button secondButton
      ) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    // The aliases point at the same Button objects, so a listener set through confirmButton is the
    // one firstButton holds, and likewise for cancelButton and secondButton.
    this.confirmButton = firstButton;
    this.cancelButton = secondButton;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static LinearButtonsBinding bind(View root) {
    int resourceId = ResourceIds2.firstButton;

    Button firstButton = ViewBindings.findChildViewById(root, resourceId);

    if (firstButton != null) {
      resourceId = ResourceIds2.secondButton;

      // The second button is looked up only after the first is found; if either is missing, the
      // NullPointerException names that ID.
      Button secondButton = ViewBindings.findChildViewById(root, resourceId);

      if (secondButton != null) {
        return new LinearButtonsBinding((LinearLayoutCompat) root, firstButton, secondButton);
      }
    }
    String resourceName = root.getResources().getResourceName(resourceId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static LinearButtonsBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive the root's layout params from,
    // and attachToParent must stay false because addView needs a parent.
    return inflateAndAttach(inflater, null, false);
  }

  public static LinearButtonsBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.linearButtons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
