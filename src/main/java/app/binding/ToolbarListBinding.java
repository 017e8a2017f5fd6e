/*
 * Gives typed access to a layout with a header, an icon, a back button, a compose view, a content
 * container, a recycler view, an action button and a toolbar. Both inflate overloads build the
 * tree and pass its root to bind. bind looks up the eight children in that order and throws with
 * the resource name of the first one missing. Only these references are kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.TrueToolbarView;

public final class ToolbarListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TrueToolbarView toolbarView;

  private ToolbarListBinding(@NonNull ConstraintLayout rootView, @NonNull View headerView,
      @NonNull ImageView iconView, @NonNull ImageButton backButton,
      @NonNull ComposeView composeView, @NonNull FrameLayout contentContainer,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton actionButton,
      @NonNull TrueToolbarView toolbarView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.iconView = iconView;
    this.backButton = backButton;
    this.composeView = composeView;
    this.contentContainer = contentContainer;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root element's layout_ attributes have no
    // parent to build params from and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.toolbarList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A break skips the return with id still naming the failed lookup. For example, if the compose
    // view is missing, id stays composeView and the container, recycler, action button and toolbar
    // are not searched.
    missingId: {
      id = ResourceIds2.listHeader;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The avatar id is read here as a plain ImageView. ProfileHeaderBinding reads the same id as
      // an AvatarView, and each binding searches only under its own root.
      id = ResourceIds2.avatar;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds2.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds2.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ResourceIds2.listContentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // CheckBoxListBinding looks up the recyclerView and toolbar ids too. The searches stay
      // inside each binding's own root.
      id = ResourceIds2.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds2.listActionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds2.toolbar;
      TrueToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eight lookups succeed. A root of another
      // class throws ClassCastException here.
      return new ToolbarListBinding((ConstraintLayout) rootView, headerView, iconView, backButton,
          composeView, contentContainer, recyclerView, actionButton, toolbarView);
    }
    // Only a break reaches this point. getResourceName turns the failed id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
