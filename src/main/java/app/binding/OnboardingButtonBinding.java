/*
 * Binds the two views that the onboarding button's layout adds into the button itself: the Button
 * and its shadow ImageView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

/** View binding of the onboarding button's own layout {@link LayoutIds#onboardingButton} (merged into the OnboardingButton). */
public final class OnboardingButtonBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final Button button;
  @NonNull public final ImageView shadow;

  private OnboardingButtonBinding(View rootView, Button button, ImageView shadow) {
    this.rootView = rootView;
    this.button = button;
    this.shadow = shadow;
  }

  @NonNull @Override public View getRoot() { return rootView; }

  @NonNull public static OnboardingButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the layout's contents to parent, so the children sit under
    // the given parent and bind searches there. The returned binding's root is that parent, not a
    // new view.
    inflater.inflate(LayoutIds.onboardingButton, parent);
    return bind(parent);
  }

  /**
   * rootView is not cast, so any container whose descendants include both ids can be bound. The
   * button is checked first, then the shadow.
   */
  @NonNull public static OnboardingButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) break missingId;
      id = ResourceIds2.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) break missingId;
      return new OnboardingButtonBinding(rootView, button, shadow);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
