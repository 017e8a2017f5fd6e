/*
 * Wraps a layout whose root is a ConstraintLayout holding two buttons. Callers either call
 * inflate, which inflates without attaching, adds the root to the parent only on request and then
 * calls bind, or call bind on a view that is already inflated. bind finds each button by id and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

/** View binding of the layout {@link LayoutIds#buttonSheet}. */
public final class ButtonSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private ButtonSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from a container, and attachToParent is fixed at false
    // because true would call addView on a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the view. The addView below does the attaching, and only when the caller
    // asks for it.
    View root = inflater.inflate(LayoutIds.buttonSheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.primaryButton;
      Button primaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds2.secondaryButton;
      Button secondaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ButtonSheetBinding((ConstraintLayout) rootView, primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
