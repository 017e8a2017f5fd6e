/*
 * Binds a screen layout made of a LinearLayout root, a toolbar, a title text and a button, and
 * gives callers typed access to those views. inflate builds the view tree from
 * LayoutIds.fragmentDeleteAccount and hands it to bind. bind resolves the three children in order
 * and builds the binding only when all of them exist. When one is missing, bind reports the
 * resource name of the first absent ID through a NullPointerException.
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
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.TrueToolbarView;

/** View binding of the layout {@link LayoutIds#fragmentDeleteAccount}. */
public final class FragmentDeleteAccountBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TrueToolbarView toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button deleteButton;

  private FragmentDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull TrueToolbarView toolbar, @NonNull TextView titleText, @NonNull Button deleteButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.deleteButton = deleteButton;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent. The
    // caller must place it in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is requested. The explicit addView below does the
    // attaching, so bind always receives the inflated root itself.
    View root = inflater.inflate(LayoutIds.fragmentDeleteAccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run toolbar, title, button. Whichever is missing first ends the block, leaving its
    // ID in id for the error message.
    missingId: {
      id = ResourceIds2.toolbar;
      TrueToolbarView toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds2.titleText;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds2.deleteButton;
      Button deleteButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null views, which is what lets the
      // fields be @NonNull.
      return new FragmentDeleteAccountBinding((LinearLayout) rootView, toolbar, titleText, deleteButton);
    }
    // getResourceName turns the numeric ID into a readable name, so the exception names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
