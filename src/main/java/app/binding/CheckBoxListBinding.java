/*
 * Gives typed access to a layout holding a spacer, a checkbox with its divider, a text input, a
 * scroll view, a recycler view, a footer and a toolbar. Both inflate overloads build the tree and
 * pass its root to bind. bind finds the eight children in a fixed order and stops at the first
 * missing one, throwing with that id's resource name. Nothing is kept beyond the view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.core.ui.base.customview.SafeEditText;
import telvirix.hello.ui.base.customview.TrueToolbarView;

public final class CheckBoxListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View dividerView;

  @NonNull
  public final SafeEditText inputText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View footerView;

  @NonNull
  public final TrueToolbarView toolbarView;

  private CheckBoxListBinding(@NonNull ConstraintLayout rootView, @NonNull Space spacer,
      @NonNull CheckBox checkBox, @NonNull View dividerView, @NonNull SafeEditText inputText,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull View footerView, @NonNull TrueToolbarView toolbarView) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.checkBox = checkBox;
    this.dividerView = dividerView;
    this.inputText = inputText;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.footerView = footerView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. With a null parent the inflater has nothing to
    // build layout params from, so the layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckBoxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, and attachment is done by the addView below. That call needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.checkBoxList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Each break leaves id holding the first view found missing, and the views after it are not
    // searched.
    missingId: {
      id = ResourceIds2.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResourceIds2.checkBox;
      // For typed fields, a view of another class under the expected id throws ClassCastException
      // at this assignment instead of reaching the missing-view path.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds2.checkBoxDivider;
      // dividerView and footerView are typed as plain View, so any view class under those ids
      // passes the lookup.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds2.listInput;
      SafeEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = ResourceIds2.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds2.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds2.footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ResourceIds2.toolbar;
      TrueToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The root is cast only once every child has been found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new CheckBoxListBinding((ConstraintLayout) rootView, spacer, checkBox, dividerView,
          inputText, scrollView, recyclerView, footerView, toolbarView);
    }
    // Only a break reaches this point. The numeric id is turned into its resource name so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
