/*
 * Turns one inflated invitation row into a holder of its six children, so that callers fill the
 * avatar, texts and buttons through fields without repeated lookups. inflate builds the row with
 * the parent's layout parameters, attaches it only on request, and passes the row to bind. bind
 * finds the children in a set order and fails on the first one that is absent. The root is kept as
 * a plain View, so this binding does not fix the row's top-level class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.core.ui.base.customview.OfficialTitleView;
import telvirix.hello.ui.base.customview.AvatarView;
import telvirix.hello.ui.base.customview.SmallTextButton;

/**
 * View binding of the layout {@link LayoutIds#pendingInvite}: an invitation or request row of the people pages
 * (app.invite.InviteRows) with the sender's avatar, name and subtitle, accept and delete buttons, and an overlay that
 * takes taps on the row.
 */
public final class PendingInviteBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final AvatarView avatarView;
  @NonNull public final OfficialTitleView titleTextView;
  @NonNull public final TextView subtitleView;
  @NonNull public final SmallTextButton acceptButton;
  @NonNull public final SmallTextButton deleteButton;
  /**
   * Found last in bind. If both the delete button and the overlay are absent, the exception names
   * the delete button.
   */
  @NonNull public final View overlay;

  private PendingInviteBinding(View rootView, AvatarView avatarView, OfficialTitleView titleTextView, TextView subtitleView,
      SmallTextButton acceptButton, SmallTextButton deleteButton, View overlay) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.titleTextView = titleTextView;
    this.subtitleView = subtitleView;
    this.acceptButton = acceptButton;
    this.deleteButton = deleteButton;
    this.overlay = overlay;
  }

  @NonNull @Override public View getRoot() { return rootView; }

  @NonNull public static PendingInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.pendingInvite, parent, false);
    // With attachToParent true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Looks every view up in order; the first one missing is named in the NullPointerException. */
  @NonNull public static PendingInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.pendingInviteAvatar;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) break missingId;
      id = ResourceIds2.pendingInviteTitle;
      OfficialTitleView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) break missingId;
      id = ResourceIds2.pendingInviteSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) break missingId;
      id = ResourceIds2.pendingInviteAccept;
      SmallTextButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) break missingId;
      id = ResourceIds2.pendingInviteDelete;
      SmallTextButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) break missingId;
      id = ResourceIds2.pendingInviteOverlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) break missingId;
      // No cast is applied, so getRoot returns exactly the view that was given to bind.
      return new PendingInviteBinding(rootView, avatarView, titleTextView, subtitleView, acceptButton, deleteButton, overlay);
    }
    // getResourceName resolves the id held when the block was left. For example, a row lacking
    // only pendingInviteSubtitle yields a message built from that id after two successful lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
