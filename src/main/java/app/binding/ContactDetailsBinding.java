/*
 * Holds direct references to the root and eighteen child views of a contact details screen laid
 * out in a ConstraintLayout, so callers can reach each view through a final field instead of
 * searching the view tree. The static bind method is the only way to build an instance. It looks
 * up the eighteen child ids under the given root in a fixed order, casts each result to its
 * declared type, and passes them with the root to the private constructor. getRoot returns that
 * same root, which the caller inflated and passed in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.AvatarView;
import telvirix.hello.ui.base.customview.PhoneInputView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final PhoneInputView phoneInput;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final Group group;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * before calling it.
   */
  private ContactDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull AvatarView avatar, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView nameText, @NonNull ImageView photoImage, @NonNull View divider,
      @NonNull TextView subtitleText, @NonNull Button primaryButton, @NonNull TextView phoneLabel,
      @NonNull TextView emailText, @NonNull Button secondaryButton, @NonNull ImageView iconImage,
      @NonNull PhoneInputView phoneInput, @NonNull Button saveButton, @NonNull View separator,
      @NonNull TextView statusText, @NonNull TextView noteText, @NonNull Group group) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.photoImage = photoImage;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.phoneLabel = phoneLabel;
    this.emailText = emailText;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
    this.phoneInput = phoneInput;
    this.saveButton = saveButton;
    this.separator = separator;
    this.statusText = statusText;
    this.noteText = noteText;
    this.group = group;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each required view from rootView in a fixed order and stops at the first one that is
   * absent. A null from ViewBindings.findChildViewById counts as absent. It then throws NullPointerException naming that
   * view's resource, so no partly bound instance is ever returned.
   */
  @NonNull
  public static ContactDetailsBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails and control breaks out, id still holds
    // the id that was not found.
    int id;
    // Labelled block: each break skips the remaining lookups and the return, and lands on the code
    // after the block that builds the error.
    missingId: {
      id = ResourceIds2.contactTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds2.avatar;
      // A null result passes the cast and reaches the null check, but a view with this id of
      // another class fails the cast with ClassCastException instead of the missing-view error.
      AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds2.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds2.nameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds2.photoImage;
      ImageView photoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = ResourceIds2.contactDivider;
      // Kept as a plain View, so any view class with this id is accepted without a cast.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The subtitleText field is filled from the view whose id is ResourceIds2.titleText; the
      // titleText field above comes from ResourceIds2.contactTitle.
      id = ResourceIds2.titleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds2.primaryButton;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds2.phoneLabel;
      TextView phoneLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = ResourceIds2.emailText;
      TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = ResourceIds2.secondaryButton;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds2.contactIcon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds2.phoneInput;
      PhoneInputView phoneInput = (PhoneInputView) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ResourceIds2.saveButton;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds2.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds2.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // noteText is filled from ResourceIds2.subtitleText, so field names and id names do not
      // match one to one in this binding.
      id = ResourceIds2.subtitleText;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ResourceIds2.contactGroup;
      // Group is a ConstraintLayout helper view; it is bound like any other child and must also be
      // present.
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than before the lookups.
      return new ContactDetailsBinding((ConstraintLayout) rootView, titleText, avatar,
          contentLayout, nameText, photoImage, divider, subtitleText, primaryButton, phoneLabel,
          emailText, secondaryButton, iconImage, phoneInput, saveButton, separator, statusText,
          noteText, group);
    }
    // getResourceName turns the numeric id into its package:type/entry name; if avatar is absent,
    // for example, the message is the fixed prefix followed by the resource name of
    // ResourceIds2.avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
