/*
 * Wraps the root of the item_placeholder layout, a FrameLayout, behind the ViewBinding interface
 * without looking up any child views; both inflate overloads end in bind, which only casts the
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the item_placeholder layout (the views the code looks up). */
public final class PlaceholderBinding implements ViewBinding {
  private final FrameLayout rootView;


  private PlaceholderBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. The root is inflated against parent only to
   * get its layout params, and it is attached by hand afterwards.
   */
  public static PlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.R.layout.item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaceholderBinding bind(View rootView) {
    return new PlaceholderBinding((FrameLayout) rootView);
  }
}
