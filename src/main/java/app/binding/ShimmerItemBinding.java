/*
 * Wraps the root of the item_shimmer layout, a ShimmerLayout, without looking up any child views;
 * both inflate overloads end in bind, whose only work is the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telvirix.hello.core.ui.base.customview.ShimmerLayout;

/** View binding of the item_shimmer layout (the views the code looks up). */
public final class ShimmerItemBinding implements ViewBinding {
  private final ShimmerLayout rootView;


  private ShimmerItemBinding(ShimmerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ShimmerLayout getRoot() {
    return rootView;
  }

  public static ShimmerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShimmerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.R.layout.item_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nothing is null-checked here. A root of another type throws ClassCastException, and a null
   * root yields a binding whose getRoot returns null.
   */
  public static ShimmerItemBinding bind(View rootView) {
    return new ShimmerItemBinding((ShimmerLayout) rootView);
  }
}
