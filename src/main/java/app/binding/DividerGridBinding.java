/*
 * Wraps an already inflated view that holds a grid image and six divider views. There is no
 * inflate method, so callers inflate the layout themselves and hand its root to bind. The root is
 * kept as a plain View and never cast, so any root type is accepted. Only the gridImage child must
 * be an ImageView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DividerGridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Returns the same view that was passed to bind.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  private DividerGridBinding(@NonNull View rootView, @NonNull ImageView gridImage,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull View divider6) {
    this.rootView = rootView;
    this.gridImage = gridImage;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
  }

  @NonNull
  public static DividerGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Seven lookups run in the order gridImage, divider1 through divider6, and the first absent
    // one stops the walk. The dividers are typed as plain View, so any view class carrying those
    // ids passes.
    missingId: {
      id = R.id.gridImage;
      ImageView gridImage = ViewBindings.findChildViewById(rootView, id);
      if (gridImage == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      // Reached only when all seven children were found, so every field of the binding is
      // non-null.
      return new DividerGridBinding(rootView, gridImage, divider1, divider2, divider3, divider4,
          divider5, divider6);
    }
    // The id reported is the last one assigned before the break. For example, if divider4 is
    // missing, the message names divider4, even when divider5 is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
