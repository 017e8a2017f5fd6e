/*
 * Binds the crop-picture layout's inflated view tree to typed fields. The two inflate overloads
 * build the tree from the layout resource and pass its root to bind. bind looks up four child
 * views by id, and only when all four are found does it construct the binding. The binding keeps
 * no state other than these references, so every field points into the one tree that was passed to
 * bind.
 */
package telvirix.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.crop.RoundPictureView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/** View binding of the fragment_crop_profile_picture layout (the views the code looks up). */
public final class FragmentCropProfilePictureBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; getRoot returns it unchanged, so it is the root
   * of the inflated tree and never the parent.
   */
  private final FrameLayout rootView;

  public final SubsamplingScaleImageView pictureView;
  public final RoundPictureView roundPictureView;
  public final ImageView doneButton;
  public final ImageView closeButton;

  private FragmentCropProfilePictureBinding(FrameLayout rootView, SubsamplingScaleImageView pictureView, RoundPictureView roundPictureView, ImageView doneButton, ImageView closeButton) {
    this.rootView = rootView;
    this.pictureView = pictureView;
    this.roundPictureView = roundPictureView;
    this.doneButton = doneButton;
    this.closeButton = closeButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentCropProfilePictureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCropProfilePictureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root, not the
    // parent, and still lets a non-null parent supply layout params. Attaching is then done
    // separately. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(app.resources.R.layout.fragment_crop_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCropProfilePictureBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the id that
    // failed. If every lookup succeeds, the method returns from inside the block and the throw
    // below is never reached.
    missingId: {
      id = app.resources.R.id.pictureView;
      SubsamplingScaleImageView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }
      id = app.resources.R.id.roundPictureView;
      RoundPictureView roundPictureView = ViewBindings.findChildViewById(rootView, id);
      if (roundPictureView == null) {
        break missingId;
      }
      id = app.resources.R.id.doneButton;
      ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }
      id = app.resources.R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout, even
      // when all four children were found.
      return new FragmentCropProfilePictureBinding((FrameLayout) rootView, pictureView, roundPictureView, doneButton, closeButton);
    }
    // getResourceName turns the failed int id into its full resource name for the message; it
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
