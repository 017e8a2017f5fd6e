/*
 * Gives typed access to the nine views of a thread row: its text, badge, private and lock icons,
 * avatar, title, creator, member count and check box. inflate builds the row without attaching it,
 * attaches it only when asked, and then calls bind. bind looks each view up by id in a fixed order
 * and throws on the first one missing, naming that id. The row's root must be a LinearLayout,
 * because bind casts it to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the item_thread layout (the views the code looks up). */
public final class ThreadItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root; a root of any other type throws
   * ClassCastException there.
   */
  private final LinearLayout rootView;

  public final TextView textView;
  public final View badgeView;
  public final ImageView privateImageView;
  public final ImageView avatarImageView;
  public final ImageView lockIcon;
  public final TextView titleView;
  public final TextView creatorView;
  public final TextView membersCountView;
  public final CheckBox checkBox;

  private ThreadItemBinding(LinearLayout rootView, TextView textView, View badgeView, ImageView privateImageView, ImageView avatarImageView, ImageView lockIcon, TextView titleView, TextView creatorView, TextView membersCountView, CheckBox checkBox) {
    this.rootView = rootView;
    this.textView = textView;
    this.badgeView = badgeView;
    this.privateImageView = privateImageView;
    this.avatarImageView = avatarImageView;
    this.lockIcon = lockIcon;
    this.titleView = titleView;
    this.creatorView = creatorView;
    this.membersCountView = membersCountView;
    this.checkBox = checkBox;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the row gets no layout params from a parent until something adds it.
   */
  public static ThreadItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThreadItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent's layout params be applied to
    // root; the addView below does the attaching. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(app.resources.R.layout.item_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThreadItemBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, on a miss, the error below names the view that
      // failed.
      id = app.resources.R.id.textView;
      // findChildViewById returns null when no view under rootView has the id, which breaks out to
      // the error path.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = app.resources.R.id.badgeView;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }
      id = app.resources.R.id.privateImageView;
      ImageView privateImageView = ViewBindings.findChildViewById(rootView, id);
      if (privateImageView == null) {
        break missingId;
      }
      id = app.resources.R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }
      id = app.resources.R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }
      id = app.resources.R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = app.resources.R.id.creatorView;
      TextView creatorView = ViewBindings.findChildViewById(rootView, id);
      if (creatorView == null) {
        break missingId;
      }
      id = app.resources.R.id.membersCountView;
      TextView membersCountView = ViewBindings.findChildViewById(rootView, id);
      if (membersCountView == null) {
        break missingId;
      }
      id = app.resources.R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      // Reached only when all nine views were found; the cast to LinearLayout is why the root must
      // be one.
      return new ThreadItemBinding((LinearLayout) rootView, textView, badgeView, privateImageView, avatarImageView, lockIcon, titleView, creatorView, membersCountView, checkBox);
    }
    // getResourceName gives the id's full name, such as package:id/checkBox, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
