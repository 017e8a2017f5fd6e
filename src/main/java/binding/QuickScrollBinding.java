/*
 * Binds the quick-scroll item layout: a FrameLayout root holding one label text view. inflate
 * inflates the layout detached, adds the root to parent only when attachToParent is true, and
 * passes it to bind. bind checks that the label exists.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

/** View binding of the layout {@link LayoutIds#quickScrollItem}. */
public final class QuickScrollBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final TextView labelText;

  private QuickScrollBinding(FrameLayout rootView, TextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @NonNull @Override public FrameLayout getRoot() { return rootView; }

  @NonNull public static QuickScrollBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static QuickScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.quickScrollItem, parent, false);
    // Inflation ran with attachToRoot false, so until this point parent only supplied layout
    // params. attachToParent true needs a non-null parent.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Looks every view up in order; the first one missing is named in the NullPointerException. */
  @NonNull public static QuickScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) break missingId;
      // The root is cast to FrameLayout, so the layout's root view must be one.
      return new QuickScrollBinding((FrameLayout) rootView, labelText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
