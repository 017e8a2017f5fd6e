/*
 * Binds a layout with a toolbar, a back button, a ComposeView, an action button, a RecyclerView
 * and a SwipeRefreshLayout under a ConstraintLayout root. Both inflate overloads lead to bind,
 * which finds the six children by id in order and returns the binding only if all are present. The
 * first absent child ends the lookups and is reported by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import telvirix.hello.ui.base.customview.TrueToolbarView;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ToolbarListBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TrueToolbarView toolbar;

  private ToolbarListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ComposeView composeView,
      @NonNull Button buttonAction, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TrueToolbarView toolbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.composeView = composeView;
    this.buttonAction = buttonAction;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, the form to use when the caller will place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.toolbarList2, parent, false);
    // addView runs only when attachToParent is true, and that path needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.buttonBack;
      ImageButton buttonBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = ResourceIds2.composeView;
      ComposeView composeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // buttonAction comes from the listActionButton id, which is distinct from the
      // actionBarButton id that ActionBarBinding uses for its own buttonAction.
      id = ResourceIds2.listActionButton;
      Button buttonAction = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = ResourceIds2.recyclerView;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds2.refreshLayout;
      SwipeRefreshLayout refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The toolbar is checked last, so an absent toolbar is only reported when all five earlier
      // views are present.
      id = ResourceIds2.toolbar;
      TrueToolbarView toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type fails on this cast after all six
      // lookups have passed.
      return new ToolbarListBinding2((ConstraintLayout) rootView, buttonBack, composeView,
          buttonAction, recyclerView, refreshLayout, toolbar);
    }
    // The message is the fixed prefix joined to the resource name of the id that broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
