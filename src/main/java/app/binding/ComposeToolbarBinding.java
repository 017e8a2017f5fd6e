/*
 * View-binding holder for a FrameLayout layout containing a ComposeView, a Button and a
 * TrueToolbarView. inflate builds the layout and hands it to bind. bind looks up each child by ID
 * and fails with the missing ID's resource name if one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telvirix.hello.ui.base.customview.TrueToolbarView;

public final class ComposeToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  /** The button under the name the thread settings screen reads it (its leave button). */
  public final Button leaveButton;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TrueToolbarView toolbar;

  private ComposeToolbarBinding(@NonNull final FrameLayout rootView,
      @NonNull final ComposeView composeView, @NonNull final Button button,
      @NonNull final TrueToolbarView toolbar) {
    this.rootView = rootView;
    this.button = button;
    // leaveButton and button refer to the same view, so listeners set through either name affect
    // one Button.
    this.leaveButton = button;
    this.composeView = composeView;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeToolbarBinding bind(@NonNull final View rootView) {
    // Every required child must be present; otherwise the missing ID is reported.
    int id;
    // Each lookup stores its ID in id first. A failed lookup breaks out of the block, leaving id
    // at the missing child for the error message below.
    missingId: {
      id = ResourceIds2.composeView;
      final ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ResourceIds2.composeButton;
      final Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds2.trueToolbar;
      final TrueToolbarView toolbar = (TrueToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root itself, so bind needs a FrameLayout root or it throws ClassCastException.
      return new ComposeToolbarBinding((FrameLayout) rootView, composeView, button, toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComposeToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. attachToParent then
    // decides whether addView runs, and parent must be non-null when it is true.
    final View root = inflater.inflate(LayoutIds.composeToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ComposeToolbarBinding.bind(root);
  }
}
