/*
 * View-binding holder for a switch row made of a title, an icon, a SwitchCompat and a subtitle.
 * There is no inflate method, so callers inflate or already hold the view and call bind. bind
 * finds the four children by ID, throws with the first missing one's resource name, and returns a
 * binding whose root is the view passed in. The switch is exposed under two field names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView titleView;

  /** The switch under the name the notification rows (NotificationView) read. */
  public final SwitchCompat switchButton;


  private SwitchRowBinding(@NonNull final View rootView, @NonNull final TextView titleView,
      @NonNull final ImageView iconView, @NonNull final SwitchCompat toggle,
      @NonNull final TextView subtitleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.toggle = toggle;
    this.titleView = titleView;
    // switchButton and toggle are the same SwitchCompat, so checking or listening through either
    // name affects one widget.
    this.switchButton = toggle;
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull final View rootView) {
    // Every required child must be present; otherwise the missing ID is reported.
    int id;
    // Lookups run title, icon, toggle, subtitle. The title uses the shared titleText ID, also
    // bound by OnboardingBinding4.
    missingId: {
      id = ResourceIds2.titleText;
      final TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds2.switchIcon;
      final ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds2.switchToggle;
      final SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ResourceIds2.switchSubtitle;
      final TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so any layout type can host the row.
      return new SwitchRowBinding(rootView, titleView, iconView, toggle, subtitleView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
