/*
 * Turns the inflated start layout into one object whose fields name its views, and exposes five of
 * those views a second time under role names. inflate hands the new root to bind, which finds
 * sixteen children by resource id in field order. The constructor stores them plus five alias
 * fields that refer to the same objects. Because an alias and its original share one instance, a
 * change made through either name shows on both; for example, alpha set on primaryButton also
 * shows on signUpButton. An absent child stops bind with a NullPointerException naming its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.AvatarView;
import telvirix.hello.ui.base.customview.PhoneInputView;

/**
 * Holder for the splash screen (fragment_start): the splash background and logo, the sign-up and
 * log-in buttons with the terms text under them, the invitation content, and the bottom sheet with
 * the phone field and the email button. The animator reads some views under a second name.
 */
public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View splashBackground;

  /**
   * Filled from the view with id ResourceIds2.logoImage, so an error for this field is built from
   * that id, not from this field's name.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  @NonNull
  public final TextView sheetTitleView;

  @NonNull
  public final TextView sheetTextView;

  @NonNull
  public final PhoneInputView phoneInputView;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final TextView bottomSheetTermsTextView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group underGroup;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView termsTextView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView inviteTextView;

  /**
   * Found with ResourceIds2.inviteDivider, and fourthContentView with ResourceIds2.inviteQuote.
   * Neither has a second alias.
   */
  @NonNull
  public final View thirdContentView;

  @NonNull
  public final View fourthContentView;

  /** The logo, the two big buttons and the invitation content under the names OnboardingAnimator uses. */
  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final View firstContentView;

  @NonNull
  public final View secondContentView;

  /**
   * Takes only the sixteen found views. The five aliases are not parameters; they are copied from
   * those views at the end, so an alias never differs from its original.
   */
  private FragmentStartBinding(@NonNull ConstraintLayout rootView, @NonNull View splashBackground, @NonNull ImageView iconImage, @NonNull ConstraintLayout bottomSheetContainer, @NonNull TextView sheetTitleView, @NonNull TextView sheetTextView, @NonNull PhoneInputView phoneInputView, @NonNull Button emailButton, @NonNull TextView bottomSheetTermsTextView, @NonNull Group underGroup, @NonNull Button signUpButton, @NonNull Button loginButton, @NonNull TextView termsTextView, @NonNull AvatarView avatar, @NonNull TextView inviteTextView, @NonNull View thirdContentView, @NonNull View fourthContentView) {
    this.rootView = rootView;
    this.splashBackground = splashBackground;
    this.iconImage = iconImage;
    this.bottomSheetContainer = bottomSheetContainer;
    this.sheetTitleView = sheetTitleView;
    this.sheetTextView = sheetTextView;
    this.phoneInputView = phoneInputView;
    this.emailButton = emailButton;
    this.bottomSheetTermsTextView = bottomSheetTermsTextView;
    this.underGroup = underGroup;
    this.signUpButton = signUpButton;
    this.loginButton = loginButton;
    this.termsTextView = termsTextView;
    this.avatar = avatar;
    this.inviteTextView = inviteTextView;
    this.thirdContentView = thirdContentView;
    this.fourthContentView = fourthContentView;
    // logoImageView is set to iconImage, primaryButton to signUpButton, secondaryButton to
    // loginButton, firstContentView to avatar and secondContentView to inviteTextView. An identity
    // test such as primaryButton == signUpButton is therefore always true.
    this.logoImageView = iconImage;
    this.primaryButton = signUpButton;
    this.secondaryButton = loginButton;
    this.firstContentView = avatar;
    this.secondContentView = inviteTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the returned root is the layout itself, which bind then
    // casts to ConstraintLayout. This is the only inflate overload here; callers without a parent
    // pass null and false.
    View root = inflater.inflate(LayoutIds.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks every view up in order; the first one missing is named in the NullPointerException. */
  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.splashBackground;
      View splashBackground = ViewBindings.findChildViewById(rootView, id);
      if (splashBackground == null) {
        break missingId;
      }

      id = ResourceIds2.logoImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds2.bottomSheetContainer;
      ConstraintLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = ResourceIds2.sheetTitle;
      TextView sheetTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitleView == null) {
        break missingId;
      }

      id = ResourceIds2.sheetText;
      TextView sheetTextView = ViewBindings.findChildViewById(rootView, id);
      if (sheetTextView == null) {
        break missingId;
      }

      // The result of findChildViewById is cast to the variable's type. A view with this id but
      // another class fails with a ClassCastException rather than reaching the null check.
      id = ResourceIds2.phoneInput;
      PhoneInputView phoneInputView = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputView == null) {
        break missingId;
      }

      id = ResourceIds2.emailButton;
      Button emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = ResourceIds2.bottomSheetTerms;
      TextView bottomSheetTermsTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTermsTextView == null) {
        break missingId;
      }

      id = ResourceIds2.underGroup;
      Group underGroup = ViewBindings.findChildViewById(rootView, id);
      if (underGroup == null) {
        break missingId;
      }

      id = ResourceIds2.signUpButton;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = ResourceIds2.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ResourceIds2.termsText;
      TextView termsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      id = ResourceIds2.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds2.inviteText;
      TextView inviteTextView = ViewBindings.findChildViewById(rootView, id);
      if (inviteTextView == null) {
        break missingId;
      }

      // From here the ids stop matching the field names: inviteDivider fills thirdContentView and
      // inviteQuote fills fourthContentView.
      id = ResourceIds2.inviteDivider;
      View thirdContentView = ViewBindings.findChildViewById(rootView, id);
      if (thirdContentView == null) {
        break missingId;
      }

      id = ResourceIds2.inviteQuote;
      View fourthContentView = ViewBindings.findChildViewById(rootView, id);
      if (fourthContentView == null) {
        break missingId;
      }

      return new FragmentStartBinding((ConstraintLayout) rootView, splashBackground, iconImage, bottomSheetContainer, sheetTitleView, sheetTextView, phoneInputView, emailButton, bottomSheetTermsTextView, underGroup, signUpButton, loginButton, termsTextView, avatar, inviteTextView, thirdContentView, fourthContentView);
    }
    // For example, if a layout lacks only the email button, the block breaks at the seventh lookup
    // and the message is built from ResourceIds2.emailButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
