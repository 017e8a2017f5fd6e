/*
 * Binds an existing view that is itself a TextView, exposing it as both root and textView. No
 * inflate method is offered, so callers inflate the layout themselves.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class PlainTextBinding implements ViewBinding {
  @NonNull private final TextView rootView;

  @NonNull public final TextView textView;

  private PlainTextBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainTextBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with message rootView; a root that is not a
    // TextView gives ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView view = (TextView) rootView;
    return new PlainTextBinding(view, view);
  }
}
