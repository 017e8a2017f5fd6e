/*
 * Wraps a layout whose ConstraintLayout root holds a RecyclerView and a TrueToolbarView. inflate
 * creates the views and hands the root to bind, which looks up both children and builds the
 * binding, or throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

import telvirix.hello.ui.base.customview.TrueToolbarView;

public final class RecyclerToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TrueToolbarView toolbar;

  private RecyclerToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout content,
      @NonNull TrueToolbarView toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards, so parent only supplies layout params here;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layoutRecyclerToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerToolbarBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds2.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // content is the root view itself, not a child, so content and getRoot() return the same
      // object; a root of any other type throws ClassCastException here.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ResourceIds2.toolbar;
      TrueToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RecyclerToolbarBinding((ConstraintLayout) rootView, recyclerView, content,
          toolbar);
    }
    // Reached only through a break, with id still holding the lookup that failed, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
