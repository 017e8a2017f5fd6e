/*
 * View-binding holder for an input row made of a divider, an avatar image, a label and a
 * SafeEditText. Unlike the other inflate methods here, inflate adds the layout's views straight
 * into the given parent and then binds the parent, so the parent becomes the binding's root. bind
 * can also be used on an existing view tree. Two extra fields expose the label and the field under
 * a second pair of names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telvirix.hello.core.ui.base.customview.SafeEditText;

public final class InputRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView label;

  @NonNull
  public final SafeEditText input;

  /** The label and field under the names the nickname row (NicknameInputView) uses. */
  @NonNull
  public final TextView mentionTextView;

  @NonNull
  public final SafeEditText nicknameEditText;

  private InputRowBinding(@NonNull final View rootView, @NonNull final View divider,
      @NonNull final ImageView avatar, @NonNull final TextView label,
      @NonNull final SafeEditText input) {
    this.rootView = rootView;
    this.divider = divider;
    this.avatar = avatar;
    this.label = label;
    this.input = input;
    // Aliases, not copies: mentionTextView is label and nicknameEditText is input.
    this.mentionTextView = label;
    this.nicknameEditText = input;
  }

  @NonNull
  public static InputRowBinding bind(@NonNull final View rootView) {
    // Every required child must be present; otherwise the missing ID is reported.
    int id;
    // Lookups run in order: divider, avatar, label, field. The first one missing breaks out with
    // id still holding its resource ID.
    missingId: {
      id = ResourceIds2.inputDivider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds2.inputAvatar;
      final ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds2.inputLabel;
      final TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds2.inputField;
      final SafeEditText input = (SafeEditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new InputRowBinding(rootView, divider, avatar, label, input);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InputRowBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // parent is checked explicitly because the layout is inflated into it; a null parent throws
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(LayoutIds.inputRow, parent);
    // Binds parent rather than the inflated view, so lookups search the whole parent subtree and
    // getRoot returns the parent.
    return InputRowBinding.bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
