/*
 * Gives typed access to a gallery screen's views under a FrameLayout root: two image buttons, a
 * text view, a button, a media list and a folder list. inflate loads
 * app.resources.R.layout.fragment_gallery and passes the root to bind. bind resolves the six
 * children by ID in a fixed order. Unlike sibling bindings, it carries no nullness annotations,
 * but bind still returns only fully populated instances or throws NullPointerException naming the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telvirix.hello.ui.base.customview.GalleryFoldersContainerView;

/** View binding of the fragment_gallery layout (the views the code looks up). */
public final class FragmentGalleryBinding implements ViewBinding {
  /**
   * Set only through the private constructor, which bind calls. getRoot therefore returns the same
   * view bind was given.
   */
  private final FrameLayout rootView;

  public final ImageView closeButton;
  public final TextView folderButton;
  public final Button doneButton;
  public final ImageView cameraButton;
  public final RecyclerView mediaList;
  public final GalleryFoldersContainerView folderList;

  private FragmentGalleryBinding(FrameLayout rootView, ImageView closeButton, TextView folderButton, Button doneButton, ImageView cameraButton, RecyclerView mediaList, GalleryFoldersContainerView folderList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.folderButton = folderButton;
    this.doneButton = doneButton;
    this.cameraButton = cameraButton;
    this.mediaList = mediaList;
    this.folderList = folderList;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentGalleryBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Resource IDs come straight from app.resources.R here rather than from separate ID holder
    // classes. The layout is inflated detached, and attachToParent set to true then requires a
    // non-null parent for addView.
    View root = inflater.inflate(app.resources.R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGalleryBinding bind(View rootView) {
    int id;
    // Each break below leaves id set to the view that could not be found. That is the only value
    // the throw after this block uses.
    missingId: {
      id = app.resources.R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = app.resources.R.id.folderButton;
      TextView folderButton = ViewBindings.findChildViewById(rootView, id);
      if (folderButton == null) {
        break missingId;
      }
      id = app.resources.R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }
      id = app.resources.R.id.cameraButton;
      ImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }
      id = app.resources.R.id.mediaList;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }
      id = app.resources.R.id.folderList;
      // The folder list is the last lookup. If the earlier five succeed and this fails, the
      // exception names the folderList ID.
      GalleryFoldersContainerView folderList = ViewBindings.findChildViewById(rootView, id);
      if (folderList == null) {
        break missingId;
      }
      // The cast expects a FrameLayout root. A root of another type raises ClassCastException even
      // when every child was found.
      return new FragmentGalleryBinding((FrameLayout) rootView, closeButton, folderButton, doneButton, cameraButton, mediaList, folderList);
    }
    // Example: if cameraButton is absent, id equals app.resources.R.id.cameraButton, and the
    // message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
