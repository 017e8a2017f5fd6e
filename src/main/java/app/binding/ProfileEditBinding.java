/*
 * Declares the data-binding type for a profile-editing layout. It covers name, email, phone,
 * birthday and location items, an avatar with an edit button, bio text, a badge, a compose view,
 * seven dividers, a content container and a scroll view. It adds two bindable variables, a
 * visibility flag and a profile model. Their abstract setters are implemented by the concrete
 * class that data binding supplies for the layout. Both inflate overloads create the tree without
 * a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import telvirix.hello.core.model.user.ProfileModel;
import telvirix.hello.ui.profile.edit.ProfileEditItemView;

public abstract class ProfileEditBinding extends ViewDataBinding {
  @NonNull
  public final ProfileEditItemView nameItem;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageButton editAvatarButton;

  @NonNull
  public final ProfileEditItemView emailItem;

  @NonNull
  public final ComposeView composeContent;

  @NonNull
  public final ProfileEditItemView phoneItem;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerFive;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ProfileEditItemView birthdayItem;

  @NonNull
  public final View dividerSix;

  @NonNull
  public final View dividerSeven;

  @NonNull
  public final ProfileEditItemView locationItem;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This is a boxed Boolean, so null is a possible value besides true and false. Callers set it
   * through setVisibleFlag.
   */
  protected Boolean visibleFlag;

  /**
   * This is the bindable variable paired with setProfile. It is protected so the concrete subclass
   * can store and read it.
   */
  protected ProfileModel profile;

  protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileEditItemView nameItem, ImageView avatarView, ImageButton editAvatarButton,
      ProfileEditItemView emailItem, ComposeView composeContent, ProfileEditItemView phoneItem,
      TextView bioText, View dividerOne, View dividerTwo, View dividerThree, View dividerFour,
      View dividerFive, ImageView badgeIcon, ProfileEditItemView birthdayItem, View dividerSix,
      View dividerSeven, ProfileEditItemView locationItem, FrameLayout contentContainer,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameItem = nameItem;
    this.avatarView = avatarView;
    this.editAvatarButton = editAvatarButton;
    this.emailItem = emailItem;
    this.composeContent = composeContent;
    this.phoneItem = phoneItem;
    this.bioText = bioText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.badgeIcon = badgeIcon;
    this.birthdayItem = birthdayItem;
    this.dividerSix = dividerSix;
    this.dividerSeven = dividerSeven;
    this.locationItem = locationItem;
    this.contentContainer = contentContainer;
    this.scrollView = scrollView;
  }

  /**
   * Both setters are abstract here, so what a call does is defined by the concrete subclass for
   * this layout.
   */
  public abstract void setVisibleFlag(Boolean visibleFlag);

  public abstract void setProfile(ProfileModel profile);

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses data binding's default component in place of an explicit one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is fixed to null and attachToRoot to false, so the root is never attached here
    // and gets no layout params from a parent. Callers must add it to a container themselves.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.profileEdit, null, false,
        component);
  }
}
