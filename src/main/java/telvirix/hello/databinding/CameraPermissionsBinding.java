/*
 * Gives typed access to four views of the camera_permissions layout under a FrameLayout root.
 * inflate creates the layout and hands its root to bind. bind can also be called on a view
 * inflated elsewhere, which is how FragmentCameraBinding binds its included permissions view.
 * Views are looked up in field order, and the first one missing stops the binding with a
 * NullPointerException.
 */
package telvirix.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telvirix.hello.core.ui.base.customview.AllowAccessButton;

/** View binding of the camera_permissions layout (the views the code looks up). */
public final class CameraPermissionsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout permissionsLayout;
  public final LinearLayout permissionsHeader;
  public final AllowAccessButton allowAccessButton;
  public final ImageView fakeCaptureButton;

  private CameraPermissionsBinding(FrameLayout rootView, LinearLayout permissionsLayout, LinearLayout permissionsHeader, AllowAccessButton allowAccessButton, ImageView fakeCaptureButton) {
    this.rootView = rootView;
    this.permissionsLayout = permissionsLayout;
    this.permissionsHeader = permissionsHeader;
    this.allowAccessButton = allowAccessButton;
    this.fakeCaptureButton = fakeCaptureButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CameraPermissionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent only decides whether the root is added to parent after inflation. Inflation
   * itself never attaches, so true with a null parent fails at addView.
   */
  public static CameraPermissionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.R.layout.camera_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CameraPermissionsBinding bind(View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to the single throw below. For
    // example, when permissionsHeader is absent, permissionsLayout has already been found and the
    // message names permissionsHeader.
    missingId: {
      id = app.resources.R.id.permissionsLayout;
      // The generic result is cast to LinearLayout on assignment, so a view of another class under
      // this id throws a ClassCastException instead of reaching the null check.
      LinearLayout permissionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionsLayout == null) {
        break missingId;
      }
      id = app.resources.R.id.permissionsHeader;
      LinearLayout permissionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (permissionsHeader == null) {
        break missingId;
      }
      id = app.resources.R.id.allowAccessButton;
      AllowAccessButton allowAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (allowAccessButton == null) {
        break missingId;
      }
      id = app.resources.R.id.fakeCaptureButton;
      ImageView fakeCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (fakeCaptureButton == null) {
        break missingId;
      }
      return new CameraPermissionsBinding((FrameLayout) rootView, permissionsLayout, permissionsHeader, allowAccessButton, fakeCaptureButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
