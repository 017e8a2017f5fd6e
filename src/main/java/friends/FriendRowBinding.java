/*
 * Binds the friend row layout to typed fields: inflate builds the layout and hands its root to
 * bind, and bind looks up the five child views by id and wraps them with the root. Only bind
 * constructs the binding, so every field is non-null once one exists. getRoot returns the layout's
 * root as a ConstraintLayout.
 */
package friends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.core.ui.base.customview.OfficialTitleView;
import telvirix.hello.ui.base.customview.SmallTextButton;

/** View binding of the layout {@link LayoutIds#friendRow}. */
public final class FriendRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final OfficialTitleView titleView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final SmallTextButton stateButton;

  private FriendRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage, @NonNull OfficialTitleView titleView, @NonNull TextView subtitleText, @NonNull ImageView optionsButton, @NonNull SmallTextButton stateButton) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.titleView = titleView;
    this.subtitleText = subtitleText;
    this.optionsButton = optionsButton;
    this.stateButton = stateButton;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, then added by hand below, so bind receives
    // the inflated root rather than the parent that attaching inflation would return.
    View root = inflater.inflate(LayoutIds.friendRow, parent, false);
    // Passing attachToParent as true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendRowBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so a break leaves it naming the first view that
    // was not found; for example, if the subtitle is absent, the lookups stop there and the error
    // names ResourceIds2.subtitleText.
    int id;
    missingId: {
      id = ResourceIds2.coverImage;
      ImageView coverImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIds2.titleView;
      OfficialTitleView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds2.subtitleText;
      TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds2.optionsButton;
      ImageView optionsButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = ResourceIds2.stateButton;
      SmallTextButton stateButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateButton == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FriendRowBinding((ConstraintLayout) rootView, coverImage, titleView, subtitleText, optionsButton, stateButton);
    }
    // getResourceName gives the "package:type/entry" form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
