/*
 * Wraps an inflated people-picker layout with a LinearLayout root and exposes its five child views
 * as final fields, so callers need no repeated lookups. Instances come only from inflate, which
 * inflates the layout and passes its root to bind, or from bind called directly on an existing
 * view. bind either finds every view or throws, so no field of a returned binding is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

/** View binding of the layout {@link LayoutIds#fragmentNuxPeoplePicker}. */
public final class FragmentNuxPeoplePickerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final EditText searchEditText;
  @NonNull public final RecyclerView rowsRecyclerView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final Button skipButton;
  @NonNull public final Button doneButton;

  private FragmentNuxPeoplePickerBinding(LinearLayout rootView, EditText searchEditText, RecyclerView rowsRecyclerView, RecyclerView recyclerView, Button skipButton, Button doneButton) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.rowsRecyclerView = rowsRecyclerView;
    this.recyclerView = recyclerView;
    this.skipButton = skipButton;
    this.doneButton = doneButton;
  }

  @NonNull @Override public LinearLayout getRoot() { return rootView; }

  @NonNull public static FragmentNuxPeoplePickerBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout's own root rather than
   * parent, while parent still supplies layout params. Attaching is then done by hand, so passing
   * attachToParent as true needs a non-null parent.
   */
  @NonNull public static FragmentNuxPeoplePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragmentNuxPeoplePicker, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Looks every view up in order; the first one missing is named in the NullPointerException. */
  @NonNull public static FragmentNuxPeoplePickerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can still read the ID of the lookup
    // that failed.
    int id;
    missingId: {
      id = ResourceIds2.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) break missingId;
      id = ResourceIds2.rowsRecyclerView;
      RecyclerView rowsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rowsRecyclerView == null) break missingId;
      id = ResourceIds2.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = ResourceIds2.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) break missingId;
      id = ResourceIds2.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) break missingId;
      // The cast throws ClassCastException if rootView is not a LinearLayout, and only after all
      // five lookups have succeeded.
      return new FragmentNuxPeoplePickerBinding((LinearLayout) rootView, searchEditText, rowsRecyclerView, recyclerView, skipButton, doneButton);
    }
    // Reached only through a break. If searchEditText is found but rowsRecyclerView is not, id
    // still holds ResourceIds2.rowsRecyclerView, and getResourceName turns it into a
    // package:id/name string for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
