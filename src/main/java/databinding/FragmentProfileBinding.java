/*
 * Holds typed references to the eight required child views of the profile fragment layout under
 * its FrameLayout root. Callers either inflate the layout through one of the inflate overloads or
 * hand an already inflated root to bind. Both paths end in bind, which looks every view up once
 * and fails with the resource name of the first absent one. The fields are final, so the binding
 * reflects the view tree as it stood when bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.TrueToolbarView;

/** View binding of the layout {@link LayoutIds#fragmentProfile}. */
public final class FragmentProfileBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, typed as FrameLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final View antiTwinkle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TrueToolbarView toolbarView;

  @NonNull
  public final ImageView backImageButton;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final View progressLayout;

  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarImageView, @NonNull View antiTwinkle, @NonNull RecyclerView recyclerView, @NonNull ComposeView composeView, @NonNull TrueToolbarView toolbarView, @NonNull ImageView backImageButton, @NonNull ImageView settingsButton, @NonNull View progressLayout) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.antiTwinkle = antiTwinkle;
    this.recyclerView = recyclerView;
    this.composeView = composeView;
    this.toolbarView = toolbarView;
    this.backImageButton = backImageButton;
    this.settingsButton = settingsButton;
    this.progressLayout = progressLayout;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params, while
    // leaving the attach decision to the check below; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(LayoutIds.fragmentProfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view in field order: if both recyclerView and toolbarView were absent, the message
    // names recyclerView.
    missingId: {
      id = ResourceIds2.avatarImageView;
      ImageView avatarImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = ResourceIds2.antiTwinkle;
      View antiTwinkle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (antiTwinkle == null) {
        break missingId;
      }

      id = ResourceIds2.recyclerView;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds2.composeView;
      ComposeView composeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ResourceIds2.toolbarView;
      TrueToolbarView toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = ResourceIds2.backImageButton;
      ImageView backImageButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = ResourceIds2.settingsButton;
      ImageView settingsButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = ResourceIds2.progressLayout;
      View progressLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root passed to bind is not a FrameLayout.
      return new FragmentProfileBinding((FrameLayout) rootView, avatarImageView, antiTwinkle, recyclerView, composeView, toolbarView, backImageButton, settingsButton, progressLayout);
    }
    // The numeric ID is turned into its resource name so the exception text identifies the view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
