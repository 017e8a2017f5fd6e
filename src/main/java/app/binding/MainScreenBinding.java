/*
 * View-binding holder for a CoordinatorLayout screen. It holds title, subtitle, date, time and
 * footer texts, an action button, two dividers, an icon, a badge and a Toolbar. inflate builds the
 * layout detached, optionally adds it to a parent, and passes it to bind. bind finds eleven
 * children by ID in a fixed order and throws with the resource name of the first one missing. The
 * root itself is also exposed as container.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same object as rootView, as bind shows.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView titleView;

  private MainScreenBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final TextView titleView, @NonNull final TextView subtitleView,
      @NonNull final TextView dateView, @NonNull final TextView timeView,
      @NonNull final Button actionButton, @NonNull final View dividerTop,
      @NonNull final View dividerBottom, @NonNull final ImageView iconView,
      @NonNull final ImageView badgeView, @NonNull final CoordinatorLayout container,
      @NonNull final TextView footerView, @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.badgeView = badgeView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.footerView = footerView;
    this.iconView = iconView;
    this.dateView = dateView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.toolbar = toolbar;
    this.container = container;
    this.titleView = titleView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull final View rootView) {
    // Every required child must be present; otherwise the missing ID is reported.
    int id;
    // Lookup order: title, subtitle, date, time, action, top divider, bottom divider, icon, badge,
    // footer, toolbar. Only the first missing ID is reported, even if several are absent.
    missingId: {
      id = ResourceIds2.mainTitle;
      final TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds2.mainSubtitle;
      final TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds2.mainDate;
      final TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = ResourceIds2.mainTime;
      final TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = ResourceIds2.mainAction;
      final Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds2.mainDividerTop;
      final View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ResourceIds2.mainDividerBottom;
      final View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ResourceIds2.mainIcon;
      final ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds2.mainBadge;
      final ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // container is the root cast directly, not a lookup, so it cannot be missing and id is not
      // updated for it. A root that is not a CoordinatorLayout throws ClassCastException here.
      final CoordinatorLayout container = (CoordinatorLayout) rootView;

      // The footer uses the bottomText ID, the same ID OnboardingBinding4 binds to its hint view.
      id = ResourceIds2.bottomText;
      final TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ResourceIds2.mainToolbar;
      final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the field
      // declaration order. A swapped pair of same-type views would compile and bind the wrong
      // widgets.
      return new MainScreenBinding((CoordinatorLayout) rootView, titleView, subtitleView, dateView, timeView, actionButton, dividerTop, dividerBottom, iconView, badgeView, container, footerView, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the ID is unknown.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent without attaching gives root the parent's layout parameters. The
    // addView call afterwards then needs a non-null parent.
    final View root = inflater.inflate(LayoutIds.mainScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MainScreenBinding.bind(root);
  }
}
