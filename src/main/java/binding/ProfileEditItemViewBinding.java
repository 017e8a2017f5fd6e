/*
 * Holds the icon, title and value views of a profile edit row, found under a root that already
 * contains them. bind is the only way to build one. It looks up each view in turn and keeps the id
 * of the view it is checking, so the error names the first view that is missing.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

/** View binding of a profile edit row (layout {@link LayoutIds#profile_edit_item_view}, merged into the row view). */
public final class ProfileEditItemViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private ProfileEditItemViewBinding(@NonNull ViewGroup rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.value = value;
  }

  @NonNull
  @Override
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits at the first missing view. At that point id still holds that view's
    // id, which the error message resolves to its resource name.
    missingId: {
      id = ResourceIds2.icon;
      ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds2.title;
      TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds2.value;
      TextView value = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast requires the root to be a ViewGroup.
      return new ProfileEditItemViewBinding((ViewGroup) rootView, icon, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
