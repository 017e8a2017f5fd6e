/*
 * Binds a text row whose FrameLayout root holds one TextView, either from a new inflation into a
 * parent or from a view inflated elsewhere. The single lookup either returns the holder or throws
 * a NullPointerException naming the label's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/** View binding of a text row: a FrameLayout holding one TextView. */
public final class FrameLabelBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView textView;

  private FrameLabelBinding(FrameLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so the view passed to bind is the row
    // and not the parent.
    View root = inflater.inflate(LayoutIds.frame_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameLabelBinding bind(View rootView) {
    int id = ViewIds.labelText;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new FrameLabelBinding((FrameLayout) rootView, textView);
  }
}
