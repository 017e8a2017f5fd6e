/*
 * Binds the confirmation-sheet layout to one typed field. inflate builds the tree and hands its
 * root to bind, which looks up the RecyclerView by id and throws if it is absent. Otherwise bind
 * returns a binding holding the root and the list.
 */
package telvirix.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/** View binding of a confirmation sheet: the list of its rows. */
public final class FragmentDialogCommonBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  private FragmentDialogCommonBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentDialogCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDialogCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the call returns the layout's root rather than the
    // parent. When the caller asks to attach, addView on a null parent throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDialogCommonBinding bind(View rootView) {
    // With a single required view there is only one id that can fail, so the error is thrown at
    // once without a labeled block.
    int id = ViewIds.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a FrameLayout; any other type throws ClassCastException here.
    return new FragmentDialogCommonBinding((FrameLayout) rootView, recyclerView);
  }
}
