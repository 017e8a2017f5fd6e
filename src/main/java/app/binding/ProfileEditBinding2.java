/*
 * Data-binding implementation that fills a profile edit screen from a ProfileModel and shows or
 * hides a content container from a Boolean flag. The two setters store their value, set a dirty
 * bit (0x1 for profile, 0x2 for the flag) and request a rebind, while markAllDirty sets 0x4,
 * meaning everything. executeBindings takes a snapshot of the bits and clears them under the lock,
 * then recomputes only the values whose bits are set, adding derived bits as it goes to choose
 * between email branches. setVariable is the generic entry that routes ids 6 and 12 to those
 * setters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import telvirix.hello.core.model.user.ProfileModel;
import telvirix.hello.ui.profile.edit.ProfileEditItemView;
import app.resources.ResourceIds2;
import app.resources.StringResources;

/**
 * Data binding that shows a profile in editable items.
 */
public class ProfileEditBinding2 extends ProfileEditBinding {

  /**
   * IDs listed here take slots 8 to 19; the views whose tags the constructor clears take slots 0
   * to 7, which together make the 20 slots requested from mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds2.scrollView, 8);
    sViewsWithIds.put(ResourceIds2.icon, 9);
    sViewsWithIds.put(ResourceIds2.composeView, 10);
    sViewsWithIds.put(ResourceIds2.headerBackground, 11);
    sViewsWithIds.put(ResourceIds2.headerImage, 12);
    sViewsWithIds.put(ResourceIds2.firstDivider, 13);
    sViewsWithIds.put(ResourceIds2.headerOverlay, 14);
    sViewsWithIds.put(ResourceIds2.secondDivider, 15);
    sViewsWithIds.put(ResourceIds2.thirdDivider, 16);
    sViewsWithIds.put(ResourceIds2.fourthDivider, 17);
    sViewsWithIds.put(ResourceIds2.fifthDivider, 18);
    sViewsWithIds.put(ResourceIds2.imageButton, 19);
  }

  private long dirtyFlags = -1L;
  private final FrameLayout rootLayout;

  public ProfileEditBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }

  private ProfileEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ProfileEditItemView) bindings[4]
        , (ImageView) bindings[9]
        , (ImageButton) bindings[19]
        , (ProfileEditItemView) bindings[3]
        , (ComposeView) bindings[10]
        , (ProfileEditItemView) bindings[6]
        , (TextView) bindings[1]
        , (View) bindings[13]
        , (View) bindings[15]
        , (View) bindings[16]
        , (View) bindings[17]
        , (View) bindings[18]
        , (ImageView) bindings[12]
        , (ProfileEditItemView) bindings[2]
        , (View) bindings[14]
        , (View) bindings[11]
        , (ProfileEditItemView) bindings[5]
        , (FrameLayout) bindings[7]
        , (NestedScrollView) bindings[8]
        );
    this.bioText.setTag(null);
    this.birthdayItem.setTag(null);
    this.contentContainer.setTag(null);
    this.emailItem.setTag(null);
    this.locationItem.setTag(null);
    this.nameItem.setTag(null);
    this.phoneItem.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags are cleared after mapping, and then markAllDirty queues the first full bind.
    setRootTag(root);
    markAllDirty();
  }

  @Override
  public void setVisibleFlag(Boolean visibleFlag) {
    this.visibleFlag = visibleFlag;
    synchronized(this) {
      // OR keeps bits set by earlier changes not yet flushed, so a flag change and a profile
      // change made before one rebind are both applied.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setProfile(ProfileModel profile) {
    this.profile = profile;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    markAllDirty();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Unknown ids return false, so callers can tell the variable is not declared here; a value of
    // the wrong type throws ClassCastException from the cast.
    if (variableId == 6) {
      setVisibleFlag((Boolean) variable);
    } else if (variableId == 12) {
      setProfile((ProfileModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void markAllDirty() {
    synchronized(this) {
      // Assigns rather than ORs: 0x4 alone matches both the 0x5 and the 0x6 masks, so every bound
      // value is recomputed.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means setters that run during the binding pass mark
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String profileBio = null;
    java.lang.String emailFormatPhoneItemTitleAndroidStringEmailStatusFormatStringTo = null;
    boolean profileEmailNotNull = false;
    boolean profileEmailVerified = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxVisibleFlag = false;
    java.lang.String profileEmail = null;
    java.lang.String profilePhone = null;
    java.lang.String profileNickname = null;
    int visibleFlagViewVISIBLEViewGONE = 0;
    java.lang.String profileAddress = null;
    java.lang.String profileFullName = null;
    ProfileModel profile = this.profile;
    java.lang.Boolean visibleFlag = this.visibleFlag;

    // 0x5 matches a profile change (0x1) or a full rebind (0x4); a null profile leaves all the
    // strings null.
    if ((dirtyFlags & 0x5L) != 0) {

        if (profile != null) {
          // read profile.getPhone()
          profilePhone = profile.getPhone();
          // read profile.getAddress()
          profileAddress = profile.getAddress();
          // read profile.getFullName()
          profileFullName = profile.getFullName();
          // read profile.getBio()
          profileBio = profile.getBio();
          // read profile.getEmail()
          profileEmail = profile.getEmail();
          // read profile.getNickname()
          profileNickname = profile.getNickname();
        }

        // read profile.getEmail() != null
        profileEmailNotNull = (profileEmail) != (null);
      // Derived bits record which email branch applies: 0x100 when an email exists, 0x80 when it
      // is null. Only 0x100 is tested later, so a null email leaves the email title null.
      if((dirtyFlags & 0x5L) != 0) {
        if(profileEmailNotNull) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }
    }
    // 0x6 matches a flag change (0x2) or a full rebind; safeUnbox turns a null flag into false, so
    // a null flag hides the container with GONE.
    if ((dirtyFlags & 0x6L) != 0) {

        androidxDatabindingViewDataBindingSafeUnboxVisibleFlag = ViewDataBinding.safeUnbox(visibleFlag);
      if((dirtyFlags & 0x6L) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxVisibleFlag) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }

        // read visibleFlag ? View.VISIBLE : View.GONE
        visibleFlagViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVisibleFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Verification is read only when an email exists; 0x40 marks verified and 0x20 unverified.
    if ((dirtyFlags & 0x100L) != 0) {

        if(profile != null) {
          // read profile.isEmailVerified()
          profileEmailVerified = profile.isEmailVerified();
        }
      if((dirtyFlags & 0x100L) != 0) {
        if(profileEmailVerified) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
    }

    if ((dirtyFlags & 0x60L) != 0) {

        if(profile != null) {
          // read profile.getEmail()
          profileEmail = profile.getEmail();
        }
      // Only the unverified branch builds the formatted status string from emailStatusFormat and
      // the address.
      if((dirtyFlags & 0x20L) != 0) {
        // read emailItem.getResources().getString(StringResources.emailStatusFormat, profile.getEmail())
        emailFormatPhoneItemTitleAndroidStringEmailStatusFormatStringTo = this.emailItem.getResources().getString(StringResources.emailStatusFormat, profileEmail);
      }
    }
    // Worked case: after setProfile on a clean binding the flags are 0x1. An email adds 0x100 and
    // an unverified one adds 0x20, giving 0x121, so the title becomes the formatted status. A
    // verified one gives 0x141, and the title is the raw address.
    if ((dirtyFlags & 0x100L) != 0) {

        // read profile.isEmailVerified() ? profile.getEmail() : the formatted email status
        emailFormatPhoneItemTitleAndroidStringEmailStatusFormatStringTo = ((profileEmailVerified) ? (profileEmail) : (emailFormatPhoneItemTitleAndroidStringEmailStatusFormatStringTo));
    }
    java.lang.String emailFormatPhoneItemTitle = null;
    if ((dirtyFlags & 0x5L) != 0) {

        // read (profile.getEmail() != null) ? (the email or its formatted status) : null
        emailFormatPhoneItemTitle = ((profileEmailNotNull) ? (emailFormatPhoneItemTitleAndroidStringEmailStatusFormatStringTo) : (null));
    }
    if ((dirtyFlags & 0x5L) != 0) {

      ProfileEditItemView.setTitle(this.locationItem, profileAddress);
      TextViewBindingAdapter.setText(this.bioText, profileBio);
      ProfileEditItemView.setTitle(this.emailItem, emailFormatPhoneItemTitle);
      // The bio text is set through TextViewBindingAdapter.setText. All items go through
      // ProfileEditItemView.setTitle.
      ProfileEditItemView.setTitle(this.nameItem, profileFullName);
      ProfileEditItemView.setTitle(this.birthdayItem, profileNickname);
      ProfileEditItemView.setTitle(this.phoneItem, profilePhone);
    }
    // Visibility is changed only when a flag change or a full rebind is pending, so a profile-only
    // change leaves the container as it was.
    if ((dirtyFlags & 0x6L) != 0) {

      this.contentContainer.setVisibility(visibleFlagViewVISIBLEViewGONE);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit counts as pending, including bits set by setters since the last pass.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
