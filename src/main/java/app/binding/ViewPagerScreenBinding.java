/*
 * Inflates the view_pager_screen layout, or wraps one that is already inflated, and holds its root
 * ConstraintLayout with a back icon, a frame, a header text, an action icon, a background view and
 * a ViewPager2. Both inflate overloads end in bind. bind looks up the six children in a fixed
 * order and either returns a complete binding or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPagerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView actionIcon;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View pagerBackground;

  @NonNull
  public final ViewPager2 pager;

  private ViewPagerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull FrameLayout frame, @NonNull TextView headerText, @NonNull ImageView actionIcon,
      @NonNull View pagerBackground, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.frame = frame;
    this.headerText = headerText;
    this.actionIcon = actionIcon;
    this.pagerBackground = pagerBackground;
    this.pager = pager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the returned root has no parent-derived
    // layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the view is added at most once, by addView below. That step
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_pager_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Six lookups run from backIcon to pager in the order written. The first one that returns null
    // decides the id in the error, for example pager when it alone is missing.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.pagerBackground;
      View pagerBackground = ViewBindings.findChildViewById(rootView, id);
      if (pagerBackground == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException. It runs only
      // after all six children were found.
      return new ViewPagerScreenBinding((ConstraintLayout) rootView, backIcon, frame, headerText,
          actionIcon, pagerBackground, pager);
    }
    // Only one id is ever reported. After backIcon is supplied, a later run can still fail on the
    // next missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
