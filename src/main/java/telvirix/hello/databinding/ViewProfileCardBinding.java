/*
 * Binds a layout whose children are merged into a given parent instead of having a root of their
 * own, so the parent itself serves as the binding root. inflate adds the layout's children to
 * parent and then binds on parent, looking up five views by id. bind can also be called on a view
 * that already contains those children. Every field is final and is set once by the private
 * constructor.
 */
package telvirix.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the view_profile_card layout, merged into its parent (ProfileCardView). */
public final class ViewProfileCardBinding implements ViewBinding {
  /**
   * The parent that bind was called on, not a view from the layout itself; getRoot returns it.
   */
  private final View rootView;

  public final ImageView avatarView;
  public final TextView titleTextView;
  public final TextView versionTextView;
  public final TextView valueTextView;
  public final ImageView deleteButton;

  private ViewProfileCardBinding(View rootView, ImageView avatarView, TextView titleTextView, TextView versionTextView, TextView valueTextView, ImageView deleteButton) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.titleTextView = titleTextView;
    this.versionTextView = versionTextView;
    this.valueTextView = valueTextView;
    this.deleteButton = deleteButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checked first because inflating a merge layout needs a parent to receive its children. The
    // exception message is just the word parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the children end up directly inside
    // parent, which is why bind is then run on parent.
    inflater.inflate(app.resources.R.layout.view_profile_card, parent);
    return bind(parent);
  }

  public static ViewProfileCardBinding bind(View rootView) {
    // id is set before each lookup, so it still holds the failing id when the block is left early.
    int id;
    missingId: {
      id = app.resources.R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      id = app.resources.R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      // No cast is made here, so any View that contains the five children can serve as the root.
      return new ViewProfileCardBinding(rootView, avatarView, titleTextView, versionTextView, valueTextView, deleteButton);
    }
    // getResourceName gives the missing id as package:type/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
