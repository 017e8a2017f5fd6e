/*
 * Binds the profile editor's layout to typed view fields and pushes profile data into them.
 * inflate creates the layout and hands its root to bind, which resolves twelve child views in a
 * fixed order and throws at the first one missing. After that, setProfile copies a profile's
 * fields into the name text and the five item rows, and setVisibleFlag switches contentContainer
 * on or off. Neither setter keeps any state of its own: each call writes straight to the views, so
 * the most recent call decides what is shown.
 */
package telvirix.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.StringResources;
import telvirix.hello.core.model.user.ProfileModel;
import telvirix.hello.ui.profile.edit.ProfileEditItemView;

/**
 * View binding of the own-profile editor ({@link LayoutIds#fragmentProfileEditScreen}): one row per
 * field, the photo, and the upload overlay. {@link #setProfile} fills the rows from a profile,
 * {@link #setVisibleFlag} shows the overlay while the photo uploads.
 */
public final class FragmentProfileEditBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root returned by getRoot; it is the view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ComposeView composeContent;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View overlayFullNameView;

  @NonNull
  public final ProfileEditItemView nicknameView;

  @NonNull
  public final ProfileEditItemView bioView;

  @NonNull
  public final ProfileEditItemView addressView;

  @NonNull
  public final ProfileEditItemView phoneView;

  @NonNull
  public final ProfileEditItemView emailView;

  @NonNull
  public final FrameLayout contentContainer;

  private FragmentProfileEditBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull ImageView avatarView, @NonNull ComposeView composeContent, @NonNull ImageButton backButton, @NonNull TextView nameText, @NonNull View overlayFullNameView, @NonNull ProfileEditItemView nicknameView, @NonNull ProfileEditItemView bioView, @NonNull ProfileEditItemView addressView, @NonNull ProfileEditItemView phoneView, @NonNull ProfileEditItemView emailView, @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.avatarView = avatarView;
    this.composeContent = composeContent;
    this.backButton = backButton;
    this.nameText = nameText;
    this.overlayFullNameView = overlayFullNameView;
    this.nicknameView = nicknameView;
    this.bioView = bioView;
    this.addressView = addressView;
    this.phoneView = phoneView;
    this.emailView = emailView;
    this.contentContainer = contentContainer;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Fills the rows: name, nickname, bio, home, phone, and the email, shown as it is once verified
   * and through the "not verified" format before.
   */
  public void setProfile(@Nullable ProfileModel profile) {
    // A null profile leaves every view untouched, so text from an earlier profile stays on screen
    // rather than being cleared.
    if (profile == null) {
      return;
    }
    String email = profile.getEmail();
    // Stays null when the profile has no email, and that null is passed unchanged to the email
    // row's setTitle.
    String emailTitle = null;
    if (email != null) {
      emailTitle = profile.isEmailVerified() ? email : emailView.getResources().getString(StringResources.emailStatusFormat, email);
    }
    // The rows are written only after the email title is worked out. Each row goes through the
    // static ProfileEditItemView.setTitle with the row view as its first argument.
    nameText.setText(profile.getFullName());
    ProfileEditItemView.setTitle(nicknameView, profile.getNickname());
    ProfileEditItemView.setTitle(bioView, profile.getBio());
    ProfileEditItemView.setTitle(addressView, profile.getAddress());
    ProfileEditItemView.setTitle(phoneView, profile.getPhone());
    ProfileEditItemView.setTitle(emailView, emailTitle);
  }

  /** Shows the upload overlay while a new photo uploads. */
  public void setVisibleFlag(@Nullable Boolean visibleFlag) {
    // Only Boolean.TRUE shows the container. False and null both hide it with GONE, which, unlike
    // INVISIBLE, also takes it out of layout measurement.
    contentContainer.setVisibility(Boolean.TRUE.equals(visibleFlag) ? View.VISIBLE : View.GONE);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the caller gets an unattached root and must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params still apply; it is attached by hand
    // below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(LayoutIds.fragmentProfileEditScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break out of the block leaves it naming the first view
    // that was not found.
    int id;
    missingId: {
      id = ResourceIds2.scrollView;
      NestedScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds2.avatarView;
      ImageView avatarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds2.composeContent;
      ComposeView composeContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeContent == null) {
        break missingId;
      }

      id = ResourceIds2.backButton;
      ImageButton backButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds2.nameText;
      TextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds2.overlayFullNameView;
      View overlayFullNameView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overlayFullNameView == null) {
        break missingId;
      }

      id = ResourceIds2.nicknameView;
      ProfileEditItemView nicknameView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = ResourceIds2.bioView;
      ProfileEditItemView bioView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bioView == null) {
        break missingId;
      }

      id = ResourceIds2.addressView;
      ProfileEditItemView addressView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = ResourceIds2.phoneView;
      ProfileEditItemView phoneView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = ResourceIds2.emailView;
      ProfileEditItemView emailView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = ResourceIds2.contentContainer;
      FrameLayout contentContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The cast requires the layout's root to
      // be a FrameLayout, or it throws a ClassCastException.
      return new FragmentProfileEditBinding((FrameLayout) rootView, scrollView, avatarView, composeContent, backButton, nameText, overlayFullNameView, nicknameView, bioView, addressView, phoneView, emailView, contentContainer);
    }
    // The full package:type/name form of the missing id, so the exception names the exact layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
