/*
 * Binds a post layout with a LinearLayout root and sixteen child views. These are a header with
 * avatar, author, subtitle, status icon, time and options button; the ellipsizing content text; an
 * inner ConstraintLayout and a media container; a reaction panel, a divider and a comments list;
 * and an add-comment group, avatar and text. inflate builds the tree, attaches it only on request
 * and hands the root to bind. bind walks the ids in declaration order and either builds the
 * binding from all sixteen or throws naming the first id missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telvirix.hello.core.ui.base.customview.OfficialTitleView;
import telvirix.hello.ui.base.customview.reaction.PostReactionPanelView;
import telvirix.hello.ui.feed.CustomEllipsizeTextView;

/** View binding of the item_feed_post layout (the views the code looks up). */
public final class FeedItemBinding implements ViewBinding {
  /**
   * The layout's root as returned by getRoot; rootFeedItemLayout is a separate ConstraintLayout
   * found beneath it.
   */
  private final LinearLayout rootView;

  public final View headerLayout;
  public final ImageView avatarImageView;
  public final OfficialTitleView authorTextView;
  public final TextView subtitleTextView;
  public final ImageView status;
  public final TextView timeTextView;
  public final ImageButton optionsButton;
  public final CustomEllipsizeTextView contentTextView;
  public final ConstraintLayout rootFeedItemLayout;
  public final ConstraintLayout mediaContainer;
  public final PostReactionPanelView postReactionPanelView;
  public final View divider;
  public final LinearLayout commentsLayout;
  /**
   * A ConstraintLayout Group has no children of its own; setting its visibility applies to every
   * view it references, so the add-comment views are shown or hidden together through this field.
   */
  public final Group addCommentGroup;
  public final ImageView commentAvatarView;
  public final TextView addCommentTextView;

  private FeedItemBinding(LinearLayout rootView, View headerLayout, ImageView avatarImageView, OfficialTitleView authorTextView, TextView subtitleTextView, ImageView status, TextView timeTextView, ImageButton optionsButton, CustomEllipsizeTextView contentTextView, ConstraintLayout rootFeedItemLayout, ConstraintLayout mediaContainer, PostReactionPanelView postReactionPanelView, View divider, LinearLayout commentsLayout, Group addCommentGroup, ImageView commentAvatarView, TextView addCommentTextView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.avatarImageView = avatarImageView;
    this.authorTextView = authorTextView;
    this.subtitleTextView = subtitleTextView;
    this.status = status;
    this.timeTextView = timeTextView;
    this.optionsButton = optionsButton;
    this.contentTextView = contentTextView;
    this.rootFeedItemLayout = rootFeedItemLayout;
    this.mediaContainer = mediaContainer;
    this.postReactionPanelView = postReactionPanelView;
    this.divider = divider;
    this.commentsLayout = commentsLayout;
    this.addCommentGroup = addCommentGroup;
    this.commentAvatarView = commentAvatarView;
    this.addCommentTextView = addCommentTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeedItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it. attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(app.resources.R.layout.item_feed_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Each step stores the id before the lookup so that, on a miss, the exception after the
      // block names exactly that id. For example, if only status is absent, the first four lookups
      // succeed, the fifth returns null, and the message ends with the full resource name of
      // status.
      id = app.resources.R.id.headerLayout;
      // findChildViewById searches only below rootView, so an id placed on the root itself is
      // never matched.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = app.resources.R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }
      id = app.resources.R.id.authorTextView;
      OfficialTitleView authorTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      id = app.resources.R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.optionsButton;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }
      id = app.resources.R.id.contentTextView;
      CustomEllipsizeTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.rootFeedItemLayout;
      // The typed lookup casts at assignment, so a view of another class under this id throws
      // ClassCastException before the null check is reached.
      ConstraintLayout rootFeedItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootFeedItemLayout == null) {
        break missingId;
      }
      id = app.resources.R.id.mediaContainer;
      ConstraintLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }
      id = app.resources.R.id.postReactionPanelView;
      PostReactionPanelView postReactionPanelView = ViewBindings.findChildViewById(rootView, id);
      if (postReactionPanelView == null) {
        break missingId;
      }
      id = app.resources.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = app.resources.R.id.commentsLayout;
      LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }
      id = app.resources.R.id.addCommentGroup;
      Group addCommentGroup = ViewBindings.findChildViewById(rootView, id);
      if (addCommentGroup == null) {
        break missingId;
      }
      id = app.resources.R.id.commentAvatarView;
      ImageView commentAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatarView == null) {
        break missingId;
      }
      id = app.resources.R.id.addCommentTextView;
      TextView addCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (addCommentTextView == null) {
        break missingId;
      }
      // Reached only after all sixteen lookups returned non-null; the LinearLayout cast throws
      // ClassCastException for any other root class.
      return new FeedItemBinding((LinearLayout) rootView, headerLayout, avatarImageView, authorTextView, subtitleTextView, status, timeTextView, optionsButton, contentTextView, rootFeedItemLayout, mediaContainer, postReactionPanelView, divider, commentsLayout, addCommentGroup, commentAvatarView, addCommentTextView);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
