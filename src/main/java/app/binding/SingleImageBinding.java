/*
 * Binding for a layout whose root is itself a subsampling scale image view. bind wraps the root,
 * exposing it both as the root and as imageView, and inflate creates it detached and optionally
 * adds it to the parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.resources.LayoutIds;

public final class SingleImageBinding implements ViewBinding {
  private final SubsamplingScaleImageView rootView;

  public final SubsamplingScaleImageView imageView;

  private SingleImageBinding(SubsamplingScaleImageView rootView, SubsamplingScaleImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public SubsamplingScaleImageView getRoot() {
    return rootView;
  }

  public static SingleImageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // imageView and the root are the same object, so settings made through either apply to the one
    // view; a root of any other type fails this cast.
    SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) rootView;

    return new SingleImageBinding((SubsamplingScaleImageView) rootView, imageView);
  }

  public static SingleImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.singleImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
