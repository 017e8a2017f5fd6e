/*
 * Holds the views of a rounded picture screen: a background image, a frame image, a subsampling
 * scale image view and a rounded-rect picture view under a ConstraintLayout root. inflate builds
 * the layout detached, optionally attaches it, and passes the root to bind. bind finds the four
 * children by id and returns a binding or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import telvirix.hello.ui.profile.RoundRectPictureView;
import app.resources.LayoutIds;
import resources.ViewIds;

public final class RoundPictureBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView backgroundImage;

  public final ImageView frameImage;

  public final SubsamplingScaleImageView pictureView;

  public final RoundRectPictureView roundPictureView;

  private RoundPictureBinding(ConstraintLayout rootView, ImageView backgroundImage,
      ImageView frameImage, SubsamplingScaleImageView pictureView,
      RoundRectPictureView roundPictureView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.frameImage = frameImage;
    this.pictureView = pictureView;
    this.roundPictureView = roundPictureView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RoundPictureBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run background, frame, picture, rounded picture; any null breaks to the error path
    // with id still naming that view.
    missingId: {
      id = ViewIds.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ViewIds.frameImage;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = ViewIds.pictureView;
      SubsamplingScaleImageView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      id = ViewIds.roundPictureView;
      RoundRectPictureView roundPictureView = ViewBindings.findChildViewById(rootView, id);
      if (roundPictureView == null) {
        break missingId;
      }

      // Reached only when all four views exist; a root of another type fails the cast.
      return new RoundPictureBinding((ConstraintLayout) rootView, backgroundImage, frameImage,
          pictureView, roundPictureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RoundPictureBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent gives layout parameters only; attachment is manual and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.roundPicture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
