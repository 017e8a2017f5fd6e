/*
 * Gives the camera screen typed access to the fragment_camera layout under a FrameLayout root,
 * including a nested binding for the included permissions layout. inflate inflates the layout and
 * passes its root to bind, which looks up nine views in field order. The permissions view comes
 * last and is handed to CameraPermissionsBinding.bind. The binding is built only when the outer
 * views and the four views inside the permissions layout are all present.
 */
package telvirix.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.otaliastudios.cameraview.CameraView;
import telvirix.hello.core.ui.base.customview.FlashButton;

/** View binding of the fragment_camera layout (the views the code looks up). */
public final class FragmentCameraBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CameraView cameraView;
  public final LinearLayout headerLayout;
  public final ImageView closeButton;
  public final FlashButton flashButton;
  public final ImageView captureButton;
  public final ImageView galleryButton;
  public final ImageView changeCameraButton;
  public final ProgressBar progressBar;
  /**
   * A nested binding rather than a view: its getRoot is the included permissions view, and its own
   * fields reach the views inside it.
   */
  public final CameraPermissionsBinding permissions;

  private FragmentCameraBinding(FrameLayout rootView, CameraView cameraView, LinearLayout headerLayout, ImageView closeButton, FlashButton flashButton, ImageView captureButton, ImageView galleryButton, ImageView changeCameraButton, ProgressBar progressBar, CameraPermissionsBinding permissions) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.headerLayout = headerLayout;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
    this.captureButton = captureButton;
    this.galleryButton = galleryButton;
    this.changeCameraButton = changeCameraButton;
    this.progressBar = progressBar;
    this.permissions = permissions;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true needs a non-null parent, since the root is added with addView after
   * an inflation that never attaches.
   */
  public static FragmentCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCameraBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves the id of the missing
    // view for the throw below.
    missingId: {
      id = app.resources.R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }
      id = app.resources.R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = app.resources.R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = app.resources.R.id.flashButton;
      FlashButton flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }
      id = app.resources.R.id.captureButton;
      ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }
      id = app.resources.R.id.galleryButton;
      ImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }
      id = app.resources.R.id.changeCameraButton;
      ImageView changeCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (changeCameraButton == null) {
        break missingId;
      }
      id = app.resources.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = app.resources.R.id.permissions;
      // Looked up as a plain View because it is only passed on to CameraPermissionsBinding.bind.
      View permissionsView = ViewBindings.findChildViewById(rootView, id);
      if (permissionsView == null) {
        break missingId;
      }
      // A view missing inside the permissions layout makes this call throw its own
      // NullPointerException, naming that inner id rather than permissions. It is not caught here.
      CameraPermissionsBinding permissions = CameraPermissionsBinding.bind(permissionsView);
      return new FragmentCameraBinding((FrameLayout) rootView, cameraView, headerLayout, closeButton, flashButton, captureButton, galleryButton, changeCameraButton, progressBar, permissions);
    }
    // Only outer lookups reach this message. For example, a missing flashButton stops bind before
    // captureButton and the later views are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
