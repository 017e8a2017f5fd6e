/*
 * Binds a list screen under a ConstraintLayout root, with a title, two image buttons, a tip view,
 * a list and a search view. inflate loads LayoutIds.fragmentLockedThread and delegates to bind,
 * which resolves the six children by ID. A binding is created only once all six are present. All
 * fields are final and public except the root, which is reached through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.SearchView;

/** View binding of the layout {@link LayoutIds#fragmentLockedThread}. */
public final class FragmentLockedThreadBinding implements ViewBinding {
  /**
   * The root is private and read through getRoot, matching the ViewBinding contract the class
   * implements.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView titleTextView;
  @NonNull public final ImageView pinButton;
  @NonNull public final ImageView settingsImageView;
  @NonNull public final View lockedThreadTip;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SearchView searchView;

  private FragmentLockedThreadBinding(ConstraintLayout rootView, TextView titleTextView, ImageView pinButton, ImageView settingsImageView, View lockedThreadTip, RecyclerView recyclerView, SearchView searchView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.pinButton = pinButton;
    this.settingsImageView = settingsImageView;
    this.lockedThreadTip = lockedThreadTip;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  /**
   * Returns the same ConstraintLayout that bind received, after the cast there.
   */
  @NonNull @Override public ConstraintLayout getRoot() { return rootView; }

  /**
   * Inflates detached, with no parent layout params. The caller is responsible for adding the root
   * to a container.
   */
  @NonNull public static FragmentLockedThreadBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentLockedThreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the next line rather than by the inflater. That way bind always
    // gets the inflated root, not the parent.
    View root = inflater.inflate(LayoutIds.fragmentLockedThread, parent, false);
    // A true attachToParent with a null parent fails on this addView call.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Looks every view up in order; the first one missing is named in the NullPointerException. */
  @NonNull public static FragmentLockedThreadBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. When a check breaks out, id therefore names exactly the
    // view that was not found.
    missingId: {
      id = ResourceIds2.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) break missingId;
      id = ResourceIds2.pinButton;
      ImageView pinButton = ViewBindings.findChildViewById(rootView, id);
      if (pinButton == null) break missingId;
      id = ResourceIds2.settingsImageView;
      ImageView settingsImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageView == null) break missingId;
      id = ResourceIds2.lockedThreadTip;
      View lockedThreadTip = ViewBindings.findChildViewById(rootView, id);
      if (lockedThreadTip == null) break missingId;
      id = ResourceIds2.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = ResourceIds2.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) break missingId;
      // Every local here is non-null, since each lookup passed its check. The root must be a
      // ConstraintLayout or this cast throws.
      return new FragmentLockedThreadBinding((ConstraintLayout) rootView, titleTextView, pinButton, settingsImageView, lockedThreadTip, recyclerView, searchView);
    }
    // Example: if lockedThreadTip is absent, the lookups stop after settingsImageView, and the
    // message carries the lockedThreadTip resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
