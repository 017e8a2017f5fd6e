/*
 * Binds a layout with a LinearLayout root holding a thread header, a title and three buttons, and
 * carries two public, mutable data fields next to the views. inflate creates the view tree and
 * delegates to bind, which collects the five children by id. This class never fills the thread or
 * owner fields, so code that uses the binding sets them after the binding is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.feed.ui.ThreadHeaderView;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

/** View binding of the layout {@link LayoutIds#componentSheet}. */
public final class ComponentBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ThreadHeaderView header;
  @NonNull public final TextView title;
  @NonNull public final Button cancelButton;
  @NonNull public final Button confirmButton;
  @NonNull public final Button confirmBlueButton;

  /** The sheet's data: the thread it is about and whether the user created it. */
  public telvirix.hello.core.model.thread.ThreadModel thread;
  /**
   * Stays false, as thread stays null, until a caller assigns them; nothing in this class reads
   * either field.
   */
  public boolean owner;

  private ComponentBinding(LinearLayout rootView, ThreadHeaderView header, TextView title, Button cancelButton, Button confirmButton, Button confirmBlueButton) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.confirmBlueButton = confirmBlueButton;
  }

  @NonNull @Override public LinearLayout getRoot() { return rootView; }

  @NonNull public static ComponentBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  /**
   * Passing parent with attachToRoot false gives the root layout params from parent.
   * attachToParent true needs a non-null parent, or addView throws.
   */
  @NonNull public static ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.componentSheet, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Looks every view up in order; the first one missing is named in the NullPointerException. */
  @NonNull public static ComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.header;
      ThreadHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) break missingId;
      id = ResourceIds2.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) break missingId;
      id = ResourceIds2.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) break missingId;
      id = ResourceIds2.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) break missingId;
      id = ResourceIds2.confirmBlueButton;
      Button confirmBlueButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmBlueButton == null) break missingId;
      // Each lookup result is cast to the type of the variable it is assigned to. A view of
      // another class under one of these ids therefore throws ClassCastException, as does a root
      // that is not a LinearLayout.
      return new ComponentBinding((LinearLayout) rootView, header, title, cancelButton, confirmButton, confirmBlueButton);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
