/*
 * Binds a constraint layout that pairs one image with one text label and exposes both as final
 * fields. inflate never lets the inflater attach the view itself; it adds the root to the parent
 * when requested and then delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with an image and a text.
 */
public final class ImageTextBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageView imageView;

  public final TextView textView;

  private ImageTextBinding(ConstraintLayout rootView, ImageView imageView, TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageTextBinding bind(View root) {
    // Lookups run image first, then label, and resourceId ends on whichever ID failed, so a
    // present image with a missing label reports imageLabel.
    int resourceId = ResourceIds2.image;

    ImageView imageView = ViewBindings.findChildViewById(root, resourceId);

    if (imageView != null) {
      resourceId = ResourceIds2.imageLabel;

      TextView textView = ViewBindings.findChildViewById(root, resourceId);

      if (textView != null) {
        return new ImageTextBinding((ConstraintLayout) root, imageView, textView);
      }
    }
    String resourceName = root.getResources().getResourceName(resourceId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it even though attachment waits
    // for addView below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.imageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
