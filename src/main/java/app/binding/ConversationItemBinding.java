/*
 * Binds one list-row layout of eight child views under an untyped View root: an avatar, online and
 * muted indicators, a title, a preview, a timestamp, an unread marker and an overlay. inflateInto
 * and inflate both inflate without attaching, attach on request and pass the root to bind. bind
 * resolves the children by id in a fixed order and throws a NullPointerException naming the first
 * one missing. There is no single-argument inflate, so callers always pass a parent argument,
 * which may be null while attachToParent is false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.core.ui.base.customview.OfficialTitleView;
import telvirix.hello.ui.base.customview.AvatarView;

/** View binding of the layout {@link LayoutIds#conversationItem}: one row of the conversations list. */
public final class ConversationItemBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts a root of any class without a cast, unlike the bindings
   * that cast to their layout's root class.
   */
  @NonNull private final View rootView;
  @NonNull public final AvatarView avatarView;
  @NonNull public final ImageView onlineIndicator;
  @NonNull public final OfficialTitleView title;
  @NonNull public final TextView preview;
  @NonNull public final TextView timestamp;
  @NonNull public final ImageView mutedIndicator;
  @NonNull public final View unreadIndicator;
  @NonNull public final View overlayView;

  private ConversationItemBinding(View rootView, AvatarView avatarView, ImageView onlineIndicator, OfficialTitleView title,
      TextView preview, TextView timestamp, ImageView mutedIndicator, View unreadIndicator, View overlayView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.onlineIndicator = onlineIndicator;
    this.title = title;
    this.preview = preview;
    this.timestamp = timestamp;
    this.mutedIndicator = mutedIndicator;
    this.unreadIndicator = unreadIndicator;
    this.overlayView = overlayView;
  }

  @NonNull @Override public View getRoot() { return rootView; }

  /** inflate under the name the conversations list calls. */
  @NonNull public static ConversationItemBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent);
  }

  @NonNull public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToRoot false, the row gets layout params from parent but stays
    // detached. The addView below attaches it only when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(LayoutIds.conversationItem, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Looks every view up in order; the first one missing is named in the NullPointerException. */
  @NonNull public static ConversationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Several id constants carry a conversation prefix while the fields do not, so the id name
      // and field name differ for the avatar, title, preview, timestamp and overlay.
      id = ResourceIds2.conversationAvatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) break missingId;
      id = ResourceIds2.onlineIndicator;
      ImageView onlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onlineIndicator == null) break missingId;
      id = ResourceIds2.conversationTitle;
      OfficialTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) break missingId;
      id = ResourceIds2.conversationPreview;
      TextView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) break missingId;
      id = ResourceIds2.conversationTimestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) break missingId;
      id = ResourceIds2.mutedIndicator;
      ImageView mutedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mutedIndicator == null) break missingId;
      id = ResourceIds2.unreadIndicator;
      View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) break missingId;
      id = ResourceIds2.conversationOverlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) break missingId;
      // Reached only when all eight lookups succeed; a view of the wrong class under any id fails
      // earlier with ClassCastException at its assignment.
      return new ConversationItemBinding(rootView, avatarView, onlineIndicator, title, preview, timestamp, mutedIndicator,
          unreadIndicator, overlayView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
