/*
 * Binds an icon row whose LinearLayout root holds an ImageView and a TextView. The binding is
 * built either from a new inflation by inflate or from an existing view by bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/** View binding of an icon row: an icon followed by a line of text. */
public final class FrameIconBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageView;

  public final TextView textView;

  private FrameIconBinding(LinearLayout rootView, ImageView imageView, TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FrameIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.frame_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameIconBinding bind(View rootView) {
    // id starts at the icon's id and moves to the text's id only once the icon is found, so the
    // single throw names whichever lookup failed. With no icon, the message cites
    // ViewIds.iconImage; with an icon but no text, it cites ViewIds.iconText.
    int id = ViewIds.iconImage;
    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView != null) {
      id = ViewIds.iconText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView != null) {
        return new FrameIconBinding((LinearLayout) rootView, imageView, textView);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
