/*
 * Wraps the action bar layout's root and three child views so callers can reach them as typed
 * fields. inflate builds the view tree and hands it to bind. bind looks up each child by id in a
 * fixed order. It either returns a binding holding all three or throws, naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ActionBarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final View dividerView;

  private ActionBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageIcon,
      @NonNull Button buttonAction, @NonNull View dividerView) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.buttonAction = buttonAction;
    this.dividerView = dividerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so the parent only supplies layout parameters.
    // When attachToParent is true the view is added here instead, and that path needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.actionBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id being sought, so
    // the message below names exactly that view.
    missingId: {
      id = ResourceIds2.actionBarIcon;
      ImageView imageIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = ResourceIds2.actionBarButton;
      Button buttonAction = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = ResourceIds2.actionBarDivider;
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ActionBarBinding((ConstraintLayout) rootView, imageIcon, buttonAction,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
