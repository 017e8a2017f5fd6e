/*
 * Binds a row of three images and a label, found by id under an existing root view. bind is the
 * only factory here, so the caller must already hold the inflated view. The constructor also
 * publishes the second image, the third image and the label a second time under alias fields, so
 * both sets of names point at the same view objects.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ResourceIds2;

public final class IconRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView imageThird;

  /** The second and third images and the label under the names the picker tab (FriendsPickerView) uses. */
  @NonNull
  public final ImageView selectedImageView;

  @NonNull
  public final ImageView unselectedImageView;

  @NonNull
  public final TextView tabNameTextView;

  /**
   * The root is kept as a plain View, so this binding places no type requirement on the root,
   * unlike the ConstraintLayout casts in the sibling bindings.
   */
  private IconRowBinding(@NonNull View rootView, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull TextView labelText, @NonNull ImageView imageThird) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.labelText = labelText;
    this.imageThird = imageThird;
    // The aliases copy references, not views. Acting through selectedImageView changes the view
    // held by imageSecond, and the same holds for the other two pairs.
    this.selectedImageView = imageSecond;
    this.unselectedImageView = imageThird;
    this.tabNameTextView = labelText;
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.imageFirst;
      ImageView imageFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = ResourceIds2.imageSecond;
      ImageView imageSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = ResourceIds2.labelText;
      TextView labelText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds2.imageThird;
      ImageView imageThird = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      return new IconRowBinding(rootView, imageFirst, imageSecond, labelText, imageThird);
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
