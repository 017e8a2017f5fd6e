/*
 * Inflates or wraps the reaction_card layout, which holds an official title, a content image and
 * text inside a content layout, a footer text, and a reactions row with a button, a counter, an
 * icon, dividers and spacers. bind checks fourteen children by id before building the binding.
 * Three fields are aliases rather than separate views: cardLayout is the root itself, and icon and
 * mediaSpace point to contentImage and contentLayout. A change made through one name shows through
 * the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import telvirix.hello.core.ui.base.customview.OfficialTitleView;
import telvirix.hello.ui.base.customview.reaction.ReactionButton;
import telvirix.hello.ui.base.customview.reaction.ReactionCounterView;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReactionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OfficialTitleView officialTitle;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentText;

  /**
   * This field is never looked up by id. bind passes the root for it, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Space footerSpace;

  @NonNull
  public final ConstraintLayout reactionsLayout;

  @NonNull
  public final ReactionButton reactionButton;

  @NonNull
  public final View reactionDivider;

  @NonNull
  public final Space reactionSpace;

  @NonNull
  public final ReactionCounterView reactionCounter;

  @NonNull
  public final ImageView reactionIcon;

  @NonNull
  public final View bottomDivider;

  /** The names PostDelegate recycles by: the content image and the media layout. */
  @NonNull
  public final ImageView icon;
  /**
   * Holds the same object as contentLayout.
   */
  @NonNull
  public final ConstraintLayout mediaSpace;

  private ReactionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull OfficialTitleView officialTitle, @NonNull Space titleSpace,
      @NonNull ImageView contentImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView contentText, @NonNull ConstraintLayout cardLayout,
      @NonNull TextView footerText, @NonNull Space footerSpace,
      @NonNull ConstraintLayout reactionsLayout, @NonNull ReactionButton reactionButton,
      @NonNull View reactionDivider, @NonNull Space reactionSpace,
      @NonNull ReactionCounterView reactionCounter, @NonNull ImageView reactionIcon,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.officialTitle = officialTitle;
    this.titleSpace = titleSpace;
    this.contentImage = contentImage;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.cardLayout = cardLayout;
    this.footerText = footerText;
    this.footerSpace = footerSpace;
    this.reactionsLayout = reactionsLayout;
    this.reactionButton = reactionButton;
    this.reactionDivider = reactionDivider;
    this.reactionSpace = reactionSpace;
    this.reactionCounter = reactionCounter;
    this.reactionIcon = reactionIcon;
    this.bottomDivider = bottomDivider;
    // Both aliases are taken from the constructor arguments, so they always match contentImage and
    // contentLayout for the life of the binding.
    this.icon = contentImage;
    this.mediaSpace = contentLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater gives the root no parent-derived layout params, and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. addView below then does the
    // attaching, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.reaction_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The fourteen lookups run from officialTitle through bottomDivider in the order written. The
    // first absent view ends the walk, and its id is the one reported. cardLayout is not among
    // them because it is the root.
    missingId: {
      id = R.id.officialTitle;
      OfficialTitleView officialTitle = ViewBindings.findChildViewById(rootView, id);
      if (officialTitle == null) {
        break missingId;
      }

      id = R.id.titleSpace;
      Space titleSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
        break missingId;
      }

      id = R.id.contentImage;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast sits between the content lookups and the footer lookups. A missing content child
      // is therefore reported before a wrong root type, but a wrong root type throws
      // ClassCastException before any missing footer or reaction child is noticed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footerSpace;
      Space footerSpace = ViewBindings.findChildViewById(rootView, id);
      if (footerSpace == null) {
        break missingId;
      }

      id = R.id.reactionsLayout;
      ConstraintLayout reactionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionsLayout == null) {
        break missingId;
      }

      id = R.id.reactionButton;
      ReactionButton reactionButton = ViewBindings.findChildViewById(rootView, id);
      if (reactionButton == null) {
        break missingId;
      }

      id = R.id.reactionDivider;
      View reactionDivider = ViewBindings.findChildViewById(rootView, id);
      if (reactionDivider == null) {
        break missingId;
      }

      id = R.id.reactionSpace;
      Space reactionSpace = ViewBindings.findChildViewById(rootView, id);
      if (reactionSpace == null) {
        break missingId;
      }

      id = R.id.reactionCounter;
      ReactionCounterView reactionCounter = ViewBindings.findChildViewById(rootView, id);
      if (reactionCounter == null) {
        break missingId;
      }

      id = R.id.reactionIcon;
      ImageView reactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (reactionIcon == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root appears twice in the call, once as rootView and once as cardLayout, which is what
      // makes the two references identical.
      return new ReactionCardBinding(root, officialTitle, titleSpace, contentImage, contentLayout,
          contentText, root, footerText, footerSpace, reactionsLayout, reactionButton,
          reactionDivider, reactionSpace, reactionCounter, reactionIcon, bottomDivider);
    }
    // For example, if reactionCounter is missing, the message names reactionCounter, and any later
    // missing views such as reactionIcon go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
