/*
 * Binds a small item made of an icon and a label. bind looks up the two children under the given
 * root in order and throws NullPointerException naming the first id it cannot find. The root is
 * kept as a plain View, so bind never casts it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconLabelItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  private IconLabelItemBinding(@NonNull View rootView, @NonNull ImageView iconImage,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @NonNull
  public static IconLabelItemBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so after a break it names the missing view in the message
    // below.
    int id;
    missingId: {
      // The iconImage field is filled from the ResourceIds2.badgeImage id.
      id = ResourceIds2.badgeImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds2.labelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new IconLabelItemBinding(rootView, iconImage, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
