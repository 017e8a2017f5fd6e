/*
 * Binds a layout made of a toolbar and a list under a ConstraintLayout root, by the same
 * inflate-then-bind path as the other bindings, checking the toolbar first and then the list.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.TrueToolbarView;

/** View binding of the layout {@link LayoutIds#fragmentReactions}: the reactors list's toolbar and list. */
public final class FragmentReactionsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TrueToolbarView toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentReactionsBinding(@NonNull ConstraintLayout rootView, @NonNull TrueToolbarView toolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added to parent when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragmentReactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReactionsBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor; id then holds the ID of the view that was
    // not found, toolbar being checked before recyclerView.
    missingId: {
      id = ResourceIds2.toolbar;
      TrueToolbarView toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds2.recyclerView;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the bound root is not a ConstraintLayout.
      return new FragmentReactionsBinding((ConstraintLayout) rootView, toolbar, recyclerView);
    }
    // Reached only through a break, so the message always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
