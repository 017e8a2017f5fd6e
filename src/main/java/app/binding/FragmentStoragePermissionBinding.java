/*
 * Binds the storage-permission layout, taking four required children from an inflated FrameLayout
 * root: the content column, the close button, the camera image and the allow-access button.
 * inflate always creates the layout without a parent and passes it to bind. bind checks each child
 * in order and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telvirix.hello.core.ui.base.customview.AllowAccessButton;

/** View binding of the fragment_storage_permission layout (the views the code looks up). */
public final class FragmentStoragePermissionBinding implements ViewBinding {
  /**
   * bind casts to FrameLayout, so a root that is neither a FrameLayout nor a subclass fails with a
   * ClassCastException.
   */
  private final FrameLayout rootView;

  public final LinearLayout contentLayout;
  public final ImageView closeButton;
  public final ImageView cameraImageView;
  public final AllowAccessButton allowAccessButton;

  private FragmentStoragePermissionBinding(FrameLayout rootView, LinearLayout contentLayout, ImageView closeButton, ImageView cameraImageView, AllowAccessButton allowAccessButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.cameraImageView = cameraImageView;
    this.allowAccessButton = allowAccessButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentStoragePermissionBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attachment, the root has no layout parameters from a container,
    // and the caller decides where to add it.
    return bind(inflater.inflate(app.resources.R.layout.fragment_storage_permission, null, false));
  }

  /**
   * Ids come from app.resources.R directly. The first null lookup leaves id at that view; for
   * example, id stays at allowAccessButton when only that button is absent.
   */
  public static FragmentStoragePermissionBinding bind(View rootView) {
    int id;
    missingId: {
      id = app.resources.R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = app.resources.R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = app.resources.R.id.cameraImageView;
      ImageView cameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraImageView == null) {
        break missingId;
      }
      id = app.resources.R.id.allowAccessButton;
      AllowAccessButton allowAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (allowAccessButton == null) {
        break missingId;
      }
      return new FragmentStoragePermissionBinding((FrameLayout) rootView, contentLayout, closeButton, cameraImageView, allowAccessButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
