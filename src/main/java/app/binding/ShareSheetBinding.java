/*
 * Binds the shareSheet layout, rooted in a LinearLayout, to four views: an avatar, name and
 * description text views, and a start-sharing button. Both inflate overloads end in bind, which
 * looks the IDs from ResourceIds2 up in order and either builds the binding or throws
 * NullPointerException naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.AvatarView;

/** View binding of the layout {@link LayoutIds#shareSheet}. */
public final class ShareSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button startSharingButton;

  private ShareSheetBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar, @NonNull TextView name, @NonNull TextView description, @NonNull Button startSharingButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.description = description;
    this.startSharingButton = startSharingButton;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent only for its layout params and is attached by hand when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ShareSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.shareSheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareSheetBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so any break leaves the labeled block with id naming the
    // absent view. For example, id equals ResourceIds2.description when avatar and name exist but
    // description does not.
    int id;
    missingId: {
      id = ResourceIds2.avatar;
      AvatarView avatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds2.name;
      TextView name = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ResourceIds2.description;
      TextView description = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds2.startSharingButton;
      Button startSharingButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startSharingButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ShareSheetBinding((LinearLayout) rootView, avatar, name, description, startSharingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
