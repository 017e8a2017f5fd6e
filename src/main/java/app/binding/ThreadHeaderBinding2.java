/*
 * Gives typed access to the thread header's fourteen views: the pinned thread's name, its lock
 * icon, the member avatars, the title and subtitle, the invite and copy-link buttons, the post
 * field, button and overlay, the divider and a Compose host. inflate merges the layout into a
 * caller-supplied parent and then calls bind on that parent. bind looks each view up by id in a
 * fixed order and stops at the first one it cannot find, so a binding is only ever built with all
 * fields present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telvirix.hello.ui.feed.newfeed.common.ThreadMembersAvatarsView;

/** View binding of the view_thread_header layout (the views the code looks up). */
public final class ThreadHeaderBinding2 implements ViewBinding {
  /**
   * The view handed to bind; after inflate it is the parent the layout was merged into, not a view
   * from the layout itself.
   */
  private final View rootView;

  public final TextView threadNameTextView;
  public final ImageView lockedThreadImageView;
  public final ThreadMembersAvatarsView membersView;
  public final TextView titleView;
  public final TextView subtitleView;
  public final View shadowView;
  public final View inviteButton;
  public final View copyLinkButton;
  public final View topCopyLinkButton;
  public final TextView postTextView;
  public final Button postButton;
  public final View postOverlay;
  public final View divider2;
  public final ComposeView composeView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field of a built binding is
   * null.
   */
  private ThreadHeaderBinding2(View rootView, TextView threadNameTextView, ImageView lockedThreadImageView, ThreadMembersAvatarsView membersView, TextView titleView, TextView subtitleView, View shadowView, View inviteButton, View copyLinkButton, View topCopyLinkButton, TextView postTextView, Button postButton, View postOverlay, View divider2, ComposeView composeView) {
    this.rootView = rootView;
    this.threadNameTextView = threadNameTextView;
    this.lockedThreadImageView = lockedThreadImageView;
    this.membersView = membersView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.shadowView = shadowView;
    this.inviteButton = inviteButton;
    this.copyLinkButton = copyLinkButton;
    this.topCopyLinkButton = topCopyLinkButton;
    this.postTextView = postTextView;
    this.postButton = postButton;
    this.postOverlay = postOverlay;
    this.divider2 = divider2;
    this.composeView = composeView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The header's views are merged into parent, which becomes the binding's root. */
  public static ThreadHeaderBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merged layout has no root of its own, so a parent is required; a null one fails here, with
    // "parent" as the message, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views straight to parent, so its return value is not
    // needed; bind then searches parent for them.
    inflater.inflate(app.resources.R.layout.view_thread_header, parent);
    return bind(parent);
  }

  public static ThreadHeaderBinding2 bind(View rootView) {
    int id;
    // Inside the labeled block, any failed lookup jumps straight to the error code after it, with
    // id still holding the id that was not found.
    missingId: {
      // id is set before each lookup so that, on a miss, it names the view that failed rather than
      // the last one found.
      id = app.resources.R.id.threadNameTextView;
      // findChildViewById returns null when no view under rootView has the id, which sends control
      // to the error path.
      TextView threadNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (threadNameTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.lockedThreadImageView;
      ImageView lockedThreadImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockedThreadImageView == null) {
        break missingId;
      }
      id = app.resources.R.id.membersView;
      ThreadMembersAvatarsView membersView = ViewBindings.findChildViewById(rootView, id);
      if (membersView == null) {
        break missingId;
      }
      id = app.resources.R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = app.resources.R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      id = app.resources.R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }
      id = app.resources.R.id.inviteButton;
      View inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }
      id = app.resources.R.id.copyLinkButton;
      View copyLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkButton == null) {
        break missingId;
      }
      id = app.resources.R.id.topCopyLinkButton;
      View topCopyLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (topCopyLinkButton == null) {
        break missingId;
      }
      id = app.resources.R.id.postTextView;
      TextView postTextView = ViewBindings.findChildViewById(rootView, id);
      if (postTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.postButton;
      Button postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }
      id = app.resources.R.id.postOverlay;
      View postOverlay = ViewBindings.findChildViewById(rootView, id);
      if (postOverlay == null) {
        break missingId;
      }
      id = app.resources.R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      id = app.resources.R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups have returned a view.
      return new ThreadHeaderBinding2((View) rootView, threadNameTextView, lockedThreadImageView, membersView, titleView, subtitleView, shadowView, inviteButton, copyLinkButton, topCopyLinkButton, postTextView, postButton, postOverlay, divider2, composeView);
    }
    // getResourceName turns the numeric id into its full resource name, such as
    // package:id/titleView, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
