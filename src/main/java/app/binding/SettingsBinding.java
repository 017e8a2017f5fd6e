/*
 * View-binding holder for a settings screen with two switch rows, a TrueToolbarView, a Space and a
 * footer text. Each row is an icon, a label, a divider and a SwitchCompat with a plain overlay
 * view. inflate builds the ConstraintLayout, optionally attaches it, and passes it to bind. bind
 * resolves thirteen children by ID in row order and throws with the name of the first one missing.
 * Two fields give the overlays a second name for the video settings screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telvirix.hello.ui.base.customview.TrueToolbarView;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView footer;

  @NonNull
  public final Space spacer;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final View spacerOne;

  @NonNull
  public final View spacerTwo;

  /**
   * The video settings screen's row overlays under its names: the plain views over row one (autoplay,
   * switchOne) and row two (autoplay on mobile data, switchTwo), i.e. spacerOne and spacerTwo.
   */
  @NonNull
  public final View autoPlayOverlay;

  @NonNull
  public final View cellularAutoPlayOverlay;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final TrueToolbarView toolbar;

  /**
   * Parameters follow bind's lookup order: row one's icon, divider, switch and label, then row
   * two's, then the toolbar, both overlays, the Space and the footer.
   */
  private SettingsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView iconOne, @NonNull final View dividerOne,
      @NonNull final SwitchCompat switchOne, @NonNull final TextView labelOne,
      @NonNull final ImageView iconTwo, @NonNull final View dividerTwo,
      @NonNull final SwitchCompat switchTwo, @NonNull final TextView labelTwo,
      @NonNull final TrueToolbarView toolbar, @NonNull final View spacerOne,
      @NonNull final View spacerTwo, @NonNull final Space spacer, @NonNull final TextView footer) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.dividerOne = dividerOne;
    this.switchOne = switchOne;
    this.labelOne = labelOne;
    this.iconTwo = iconTwo;
    this.dividerTwo = dividerTwo;
    this.switchTwo = switchTwo;
    this.labelTwo = labelTwo;
    this.toolbar = toolbar;
    this.spacerOne = spacerOne;
    this.spacerTwo = spacerTwo;
    // Setting a listener or visibility through either name changes the same view.
    this.autoPlayOverlay = spacerOne;
    this.cellularAutoPlayOverlay = spacerTwo;
    this.spacer = spacer;
    this.footer = footer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull final LayoutInflater inflater) {
    // The one-argument form inflates detached with no parent, so the root gets no layout
    // parameters from a parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With a parent, inflation uses its layout parameters. attachToParent true then requires a
    // non-null parent for addView.
    final View root = inflater.inflate(LayoutIds.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SettingsBinding.bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull final View rootView) {
    // Every required child must be present; otherwise the missing ID is reported.
    int id;
    // Thirteen lookups. The first null breaks out with id holding that child's ID.
    missingId: {
      id = ResourceIds2.settingsIconOne;
      final ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ResourceIds2.settingsDividerOne;
      final View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = ResourceIds2.settingsSwitchOne;
      final SwitchCompat switchOne = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = ResourceIds2.settingsLabelOne;
      final TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ResourceIds2.settingsIconTwo;
      final ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = ResourceIds2.settingsDividerTwo;
      final View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = ResourceIds2.settingsSwitchTwo;
      final SwitchCompat switchTwo = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = ResourceIds2.settingsLabelTwo;
      final TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // The toolbar uses the shared trueToolbar ID, also bound by ComposeToolbarBinding.
      id = ResourceIds2.trueToolbar;
      final TrueToolbarView toolbar = (TrueToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds2.settingsSpacerOne;
      final View spacerOne = ViewBindings.findChildViewById(rootView, id);
      if (spacerOne == null) {
        break missingId;
      }

      id = ResourceIds2.settingsSpacerTwo;
      final View spacerTwo = ViewBindings.findChildViewById(rootView, id);
      if (spacerTwo == null) {
        break missingId;
      }

      // spacer is an android.widget.Space, separate from the two overlay views spacerOne and
      // spacerTwo.
      id = ResourceIds2.settingsSpace;
      final Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResourceIds2.settingsFooter;
      final TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class fails this cast.
      return new SettingsBinding((ConstraintLayout) rootView, iconOne, dividerOne, switchOne, labelOne, iconTwo, dividerTwo, switchTwo, labelTwo, toolbar, spacerOne, spacerTwo, spacer, footer);
    }
    // The message names the resource. For example, a missing footer is reported by
    // settingsFooter's resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
