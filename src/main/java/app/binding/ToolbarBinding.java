/*
 * Binds a toolbar layout with a ConstraintLayout root. inflate creates it, and bind resolves six
 * required children, throwing a NullPointerException that names the first one missing. The
 * constructor also exposes three of those views a second time under other field names, which point
 * at the same objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

import telvirix.hello.core.ui.base.customview.OfficialTitleView;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The Barrier is required like the visible views: a layout without toolbarBarrier makes bind
   * throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final OfficialTitleView titleView;

  @NonNull
  public final TextView subtitle;

  /** Title, icon and close button under the names the profile header row (ProfileActionAdapter) reads: the city,
   * the action icon and the messenger button. */
  public final TextView cityTextView;
  public final ImageView actionImageView;
  public final ImageButton messengerButton;

  private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull Barrier barrier, @NonNull TextView title, @NonNull ImageButton closeButton,
      @NonNull OfficialTitleView titleView, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.barrier = barrier;
    this.title = title;
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.subtitle = subtitle;
    // cityTextView, actionImageView and messengerButton are the same objects as title, icon and
    // closeButton, so a text, image or listener set through one name shows through the other.
    this.cityTextView = title;
    this.actionImageView = icon;
    this.messengerButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added afterwards, so bind always receives the
    // layout's own root; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layoutToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides the reported id: a layout missing both title and subtitle reports
      // toolbarTitle, because it is checked first.
      id = ResourceIds2.toolbarIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds2.toolbarBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds2.toolbarTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds2.toolbarCloseButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds2.toolbarTitleView;
      OfficialTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds2.toolbarSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout root is any
      // other type, and that check comes only after all six lookups succeed.
      return new ToolbarBinding((ConstraintLayout) rootView, icon, barrier, title, closeButton,
          titleView, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
