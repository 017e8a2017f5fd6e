/*
 * View-binding holder for a layout whose root is a single TextView. bind checks that the view is
 * non-null and casts it, and the same object serves as both root and textView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private SingleTextBinding(@NonNull final TextView rootView, @NonNull final TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull final View rootView) {
    // The explicit null check gives a NullPointerException naming rootView, instead of a failure
    // later on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: a root that is not a TextView throws ClassCastException here.
    final TextView textView = (TextView) rootView;

    return new SingleTextBinding(textView, textView);
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // As in the other inflate methods, parent may be null only while attachToParent is false.
    final View root = inflater.inflate(LayoutIds.singleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SingleTextBinding.bind(root);
  }
}
