/*
 * Binds a pending-post row: its LinearLayout root and twelve children covering the avatars, thread
 * name, status, upload progress, cancel and retry controls, post text, media area and reaction
 * panel. inflate creates the row, optionally attaching it to a parent, and bind finds each child
 * in declaration order before building the holder. Besides holding views, the binding carries
 * setHideThread, which acts on threadNameText only. An absent child makes bind throw a
 * NullPointerException naming the first missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telvirix.hello.ui.base.customview.UploadProgressView;
import telvirix.hello.ui.base.customview.reaction.PostReactionPanelView;
import telvirix.hello.ui.feed.CustomEllipsizeTextView;

/** View binding of the item_pending_post layout (the views the code looks up). */
public final class PendingPostItemBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's top view must be a LinearLayout or a
   * subclass.
   */
  private final LinearLayout rootView;

  public final View postContainer;
  public final ImageView avatarToolbar;
  public final ImageView avatarView;
  public final TextView threadNameText;
  public final TextView statusText;
  public final UploadProgressView uploadProgressView;
  public final ImageView cancelButton;
  /**
   * Typed as a plain View while cancelButton is an ImageView. Only View methods, such as click
   * listeners and visibility, work on it without a cast.
   */
  public final View retryButton;
  public final CustomEllipsizeTextView contentTextView;
  public final ConstraintLayout constraintLayout;
  /**
   * mediaSpace and constraintLayout are both ConstraintLayouts found by separate ids. Swapping
   * them in the constructor call would still compile, so argument order matters.
   */
  public final ConstraintLayout mediaSpace;
  public final PostReactionPanelView actionsView;

  private PendingPostItemBinding(LinearLayout rootView, View postContainer, ImageView avatarToolbar, ImageView avatarView, TextView threadNameText, TextView statusText, UploadProgressView uploadProgressView, ImageView cancelButton, View retryButton, CustomEllipsizeTextView contentTextView, ConstraintLayout constraintLayout, ConstraintLayout mediaSpace, PostReactionPanelView actionsView) {
    this.rootView = rootView;
    this.postContainer = postContainer;
    this.avatarToolbar = avatarToolbar;
    this.avatarView = avatarView;
    this.threadNameText = threadNameText;
    this.statusText = statusText;
    this.uploadProgressView = uploadProgressView;
    this.cancelButton = cancelButton;
    this.retryButton = retryButton;
    this.contentTextView = contentTextView;
    this.constraintLayout = constraintLayout;
    this.mediaSpace = mediaSpace;
    this.actionsView = actionsView;
  }

  /** Hides the thread name where the feed shows a single thread. */
  public void setHideThread(boolean hideThread) {
    // GONE also removes the view from layout measurement so its space closes, unlike INVISIBLE.
    // Passing false sets VISIBLE whatever the earlier state was; for example, a row reused after
    // hideThread true shows its name again.
    threadNameText.setVisibility(hideThread ? View.GONE : View.VISIBLE);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PendingPostItemBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent, so the root has no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static PendingPostItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, so bind receives the row itself. Inflating with
    // true would return parent, and the LinearLayout cast would fail or bind the wrong view.
    View root = inflater.inflate(app.resources.R.layout.item_pending_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PendingPostItemBinding bind(View rootView) {
    int id;
    missingId: {
      // id is overwritten before every lookup. For example, a row lacking only retryButton leaves
      // the block after seven successful lookups with id set to app.resources.R.id.retryButton,
      // which the message reports.
      id = app.resources.R.id.postContainer;
      View postContainer = ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }
      id = app.resources.R.id.avatarToolbar;
      ImageView avatarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (avatarToolbar == null) {
        break missingId;
      }
      id = app.resources.R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      id = app.resources.R.id.threadNameText;
      TextView threadNameText = ViewBindings.findChildViewById(rootView, id);
      if (threadNameText == null) {
        break missingId;
      }
      id = app.resources.R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = app.resources.R.id.uploadProgressView;
      UploadProgressView uploadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressView == null) {
        break missingId;
      }
      id = app.resources.R.id.cancelButton;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = app.resources.R.id.retryButton;
      View retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }
      id = app.resources.R.id.contentTextView;
      CustomEllipsizeTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }
      id = app.resources.R.id.mediaSpace;
      ConstraintLayout mediaSpace = ViewBindings.findChildViewById(rootView, id);
      if (mediaSpace == null) {
        break missingId;
      }
      id = app.resources.R.id.actionsView;
      PostReactionPanelView actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }
      return new PendingPostItemBinding((LinearLayout) rootView, postContainer, avatarToolbar, avatarView, threadNameText, statusText, uploadProgressView, cancelButton, retryButton, contentTextView, constraintLayout, mediaSpace, actionsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
