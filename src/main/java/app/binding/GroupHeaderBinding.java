/*
 * Abstract data-binding class for a group header row holding an avatar, a text avatar, a name, a
 * title view, a separator and a small action button. A concrete subclass passes those views to the
 * protected constructor, and callers get an instance through inflate, then push a ContactModel in
 * with setModel. The stateButton and overlay fields are extra handles that the constructor fills
 * itself rather than receiving them as arguments.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.user.ContactModel;
import telvirix.hello.core.ui.base.customview.OfficialTitleView;
import telvirix.hello.ui.base.customview.AvatarView;
import telvirix.hello.ui.base.customview.SmallTextButton;
import telvirix.hello.ui.base.customview.TextAvatarView;

public abstract class GroupHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final View separator;

  @NonNull
  public final SmallTextButton actionButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextAvatarView avatarText;

  @NonNull
  public final OfficialTitleView titleView;

  /** The action button under the name the member rows (InviteRows.StateAdapter) read. */
  @NonNull
  public final SmallTextButton stateButton;

  /** The view over the row that takes its taps (InviteRows.StateAdapter). */
  public final View overlay;

  @Bindable
  protected ContactModel model;

  protected GroupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatar, View separator, SmallTextButton actionButton, TextView nameText,
      TextAvatarView avatarText, OfficialTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.separator = separator;
    this.actionButton = actionButton;
    this.nameText = nameText;
    this.avatarText = avatarText;
    this.titleView = titleView;
    // stateButton is the same object as actionButton, so changes made through either name affect
    // one view.
    this.stateButton = actionButton;
    // Looked up with findViewById on the root rather than passed in, and not marked @NonNull,
    // because findViewById returns null when no view under the root has this id.
    this.overlay = _root.findViewById(ResourceIds2.groupHeaderOverlay);
  }

  public abstract void setModel(@Nullable ContactModel model);

  @NonNull
  public static GroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, passing root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates the group header layout with the given parent and attach flag and
    // returns the binding created for it, typed by this call site.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutGroupHeader, root, attachToRoot, _bindingComponent);
  }
}
