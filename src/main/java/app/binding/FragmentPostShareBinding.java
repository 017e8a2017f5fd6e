/*
 * Binds the post-share layout: it inflates or takes a FrameLayout root and finds twenty-three
 * named descendant views. Those views include a text field, a mention list, three small popup
 * buttons and the reshare button, plus custom view types. inflate always ends in bind, and bind
 * ends either in the private constructor or in a NullPointerException naming the first missing ID.
 * The fields are final and set only by that constructor, so every view reference in a returned
 * binding is fixed and non-null for the binding's lifetime. The argument order in bind's
 * constructor call must match the constructor's parameter order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telvirix.hello.core.ui.base.customview.OfficialTitleView;
import telvirix.hello.core.ui.base.customview.mention.SafeMentionEditText;
import telvirix.hello.ui.base.customview.SmallTextButton;

/** View binding of the fragment_post_share layout (the views the code looks up). */
public final class FragmentPostShareBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a FrameLayout. bind's cast is what guarantees that
   * type.
   */
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies the lookup.
   */
  public final View backgroundView;
  public final ImageView closeButton;
  public final ConstraintLayout constraintLayout;
  public final ImageView avatarImageView;
  /**
   * A custom view type. If the view found under this ID is some other class, the assignment in
   * bind throws ClassCastException instead of returning null.
   */
  public final OfficialTitleView usernameButton;
  public final TextView timestampTextView;
  public final TextView sharedContentTextView;
  public final FrameLayout mediaSpace;
  public final TextView threadNameTextView;
  public final TextView threadSelectorTextView;
  public final ImageView privateThreadImageView;
  public final ImageView disabledPrivateThreadImageView;
  public final ImageView privateToggleImageView;
  /**
   * A custom text field type from another package. Like the other custom types, it is only found
   * and stored here, and nothing in this class configures it.
   */
  public final SafeMentionEditText editText;
  public final RecyclerView mentionsRecyclerView;
  public final ImageView lifespanImageView;
  public final LinearLayout lifespanContainer;
  /**
   * These three fields share one type and differ only by ID. Swapping two of them in the
   * constructor call would still compile, so their order there matters.
   */
  public final SmallTextButton foreverPopupButton;
  public final SmallTextButton weekPopupButton;
  public final SmallTextButton dayPopupButton;
  public final TextView lifespanTipTextView;
  public final Button reshareButton;
  /**
   * Another plain View, accepted whatever its concrete class is.
   */
  public final View bottomSpace;

  /**
   * Parameters map one-to-one onto the fields in declaration order. Several adjacent parameters
   * share a type, such as the three SmallTextButtons and the run of ImageViews, so an argument
   * order that does not match this list would compile but bind views to the wrong fields.
   */
  private FragmentPostShareBinding(FrameLayout rootView, View backgroundView, ImageView closeButton, ConstraintLayout constraintLayout, ImageView avatarImageView, OfficialTitleView usernameButton, TextView timestampTextView, TextView sharedContentTextView, FrameLayout mediaSpace, TextView threadNameTextView, TextView threadSelectorTextView, ImageView privateThreadImageView, ImageView disabledPrivateThreadImageView, ImageView privateToggleImageView, SafeMentionEditText editText, RecyclerView mentionsRecyclerView, ImageView lifespanImageView, LinearLayout lifespanContainer, SmallTextButton foreverPopupButton, SmallTextButton weekPopupButton, SmallTextButton dayPopupButton, TextView lifespanTipTextView, Button reshareButton, View bottomSpace) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.closeButton = closeButton;
    this.constraintLayout = constraintLayout;
    this.avatarImageView = avatarImageView;
    this.usernameButton = usernameButton;
    this.timestampTextView = timestampTextView;
    this.sharedContentTextView = sharedContentTextView;
    this.mediaSpace = mediaSpace;
    this.threadNameTextView = threadNameTextView;
    this.threadSelectorTextView = threadSelectorTextView;
    this.privateThreadImageView = privateThreadImageView;
    this.disabledPrivateThreadImageView = disabledPrivateThreadImageView;
    this.privateToggleImageView = privateToggleImageView;
    this.editText = editText;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.lifespanImageView = lifespanImageView;
    this.lifespanContainer = lifespanContainer;
    this.foreverPopupButton = foreverPopupButton;
    this.weekPopupButton = weekPopupButton;
    this.dayPopupButton = dayPopupButton;
    this.lifespanTipTextView = lifespanTipTextView;
    this.reshareButton = reshareButton;
    this.bottomSpace = bottomSpace;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentPostShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout root and not parent. It then
   * adds the root by hand when asked, which requires parent to be non-null in that case.
   */
  public static FragmentPostShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.R.layout.fragment_post_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind performs twenty-three lookups in field order. The first null breaks out of the block. A
   * lookup result of the wrong class fails earlier, with ClassCastException at its assignment.
   */
  public static FragmentPostShareBinding bind(View rootView) {
    // Updated before each lookup so the failure path can name the exact ID that was not found.
    int id;
    missingId: {
      id = app.resources.R.id.backgroundView;
      // Lookups go through ViewBindings.findChildViewById, which searches below rootView rather
      // than matching rootView itself.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }
      id = app.resources.R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = app.resources.R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }
      id = app.resources.R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }
      id = app.resources.R.id.usernameButton;
      // The assignment from the generic lookup casts to OfficialTitleView, so a view of another
      // class under this ID fails here.
      OfficialTitleView usernameButton = ViewBindings.findChildViewById(rootView, id);
      if (usernameButton == null) {
        break missingId;
      }
      id = app.resources.R.id.timestampTextView;
      TextView timestampTextView = ViewBindings.findChildViewById(rootView, id);
      if (timestampTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.sharedContentTextView;
      TextView sharedContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (sharedContentTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.mediaSpace;
      FrameLayout mediaSpace = ViewBindings.findChildViewById(rootView, id);
      if (mediaSpace == null) {
        break missingId;
      }
      id = app.resources.R.id.threadNameTextView;
      TextView threadNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (threadNameTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.threadSelectorTextView;
      TextView threadSelectorTextView = ViewBindings.findChildViewById(rootView, id);
      if (threadSelectorTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.privateThreadImageView;
      ImageView privateThreadImageView = ViewBindings.findChildViewById(rootView, id);
      if (privateThreadImageView == null) {
        break missingId;
      }
      id = app.resources.R.id.disabledPrivateThreadImageView;
      ImageView disabledPrivateThreadImageView = ViewBindings.findChildViewById(rootView, id);
      if (disabledPrivateThreadImageView == null) {
        break missingId;
      }
      id = app.resources.R.id.privateToggleImageView;
      ImageView privateToggleImageView = ViewBindings.findChildViewById(rootView, id);
      if (privateToggleImageView == null) {
        break missingId;
      }
      id = app.resources.R.id.editText;
      // This custom type is checked by the cast at this assignment, like usernameButton.
      SafeMentionEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      id = app.resources.R.id.mentionsRecyclerView;
      RecyclerView mentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecyclerView == null) {
        break missingId;
      }
      id = app.resources.R.id.lifespanImageView;
      ImageView lifespanImageView = ViewBindings.findChildViewById(rootView, id);
      if (lifespanImageView == null) {
        break missingId;
      }
      id = app.resources.R.id.lifespanContainer;
      LinearLayout lifespanContainer = ViewBindings.findChildViewById(rootView, id);
      if (lifespanContainer == null) {
        break missingId;
      }
      id = app.resources.R.id.foreverPopupButton;
      // Each of the three popup buttons is found by its own ID, and their checks follow the order
      // forever, week, day.
      SmallTextButton foreverPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (foreverPopupButton == null) {
        break missingId;
      }
      id = app.resources.R.id.weekPopupButton;
      SmallTextButton weekPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (weekPopupButton == null) {
        break missingId;
      }
      id = app.resources.R.id.dayPopupButton;
      SmallTextButton dayPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (dayPopupButton == null) {
        break missingId;
      }
      id = app.resources.R.id.lifespanTipTextView;
      TextView lifespanTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (lifespanTipTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.reshareButton;
      Button reshareButton = ViewBindings.findChildViewById(rootView, id);
      if (reshareButton == null) {
        break missingId;
      }
      id = app.resources.R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }
      // All twenty-three lookups have succeeded by this point. The remaining failure is the
      // FrameLayout cast of rootView.
      return new FragmentPostShareBinding((FrameLayout) rootView, backgroundView, closeButton, constraintLayout, avatarImageView, usernameButton, timestampTextView, sharedContentTextView, mediaSpace, threadNameTextView, threadSelectorTextView, privateThreadImageView, disabledPrivateThreadImageView, privateToggleImageView, editText, mentionsRecyclerView, lifespanImageView, lifespanContainer, foreverPopupButton, weekPopupButton, dayPopupButton, lifespanTipTextView, reshareButton, bottomSpace);
    }
    // For example, if every view through mentionsRecyclerView is found but lifespanImageView is
    // not, id holds R.id.lifespanImageView. That is the name that ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
