/*
 * Holds the views of the mention-capable message composer: three icons, a mention input, a send
 * button and a constraint barrier. bind looks up the six children by id and either returns a
 * binding or throws naming the first id not found. The constructor also fills two sets of alias
 * fields with the same view objects, so code written against any of the three sets of names drives
 * the same views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telvirix.hello.core.ui.base.customview.mention.SafeMentionEditText;
import resources.ViewIds;

public final class MentionComposerBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts a root of any type without a cast.
   */
  private final View rootView;

  public final Barrier barrier;

  public final ImageView attachIcon;

  public final ImageView leftIcon;

  public final SafeMentionEditText mentionInput;

  public final Button sendButton;

  public final ImageView rightIcon;

  // The same views under the names the message input (MessageInputView) and the comments screen use.
  public final SafeMentionEditText inputEditText;
  public final ImageView cameraImageView;
  public final ImageView gifImageView;
  public final ImageView stickerImageView;
  // The conversation screen's names for the attach (camera), GIF and sticker buttons.
  public final ImageView attachmentButton;
  public final ImageView optionsButton;
  public final ImageView moreButton;

  private MentionComposerBinding(View rootView, Barrier barrier, ImageView attachIcon,
      ImageView leftIcon, SafeMentionEditText mentionInput, Button sendButton, ImageView rightIcon) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.attachIcon = attachIcon;
    this.leftIcon = leftIcon;
    this.mentionInput = mentionInput;
    this.sendButton = sendButton;
    this.rightIcon = rightIcon;
    // Aliases are the same instances, not copies: a listener set through cameraImageView or
    // attachmentButton lands on attachIcon too.
    this.inputEditText = mentionInput;
    this.cameraImageView = attachIcon;
    this.gifImageView = leftIcon;
    this.stickerImageView = rightIcon;
    this.attachmentButton = attachIcon;
    this.optionsButton = leftIcon;
    this.moreButton = rightIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MentionComposerBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run left icon, right icon, input, barrier, send button, attach icon. A break at any
    // step skips straight to the error below, with id naming that view.
    missingId: {
      id = ViewIds.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ViewIds.mentionInput;
      SafeMentionEditText mentionInput = ViewBindings.findChildViewById(rootView, id);
      if (mentionInput == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      // The barrier is looked up and required like the visible views, so a layout lacking it fails
      // to bind.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = ViewIds.attachIcon;
      ImageView attachIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachIcon == null) {
        break missingId;
      }

      // The constructor takes views in its own parameter order, not in the lookup order above.
      return new MentionComposerBinding(rootView, barrier, attachIcon, leftIcon, mentionInput,
          sendButton, rightIcon);
    }
    // The numeric id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
