/*
 * Binds five avatar image views and a count text under a caller-supplied container. Unlike the
 * other bindings, inflate adds the layout's content straight into parent and binds parent itself.
 * The binding's root is therefore the container, not a view created by inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the view_thread_members_avatars layout (the views the code looks up). */
public final class ThreadMembersAvatarsBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller passed, so bind needs no
   * cast that could fail.
   */
  private final View rootView;

  public final ImageView firstAvatarView;
  public final ImageView secondAvatarView;
  public final ImageView thirdAvatarView;
  public final ImageView fourthAvatarView;
  public final ImageView fifthAvatarView;
  public final TextView countTextView;

  private ThreadMembersAvatarsBinding(View rootView, ImageView firstAvatarView, ImageView secondAvatarView, ImageView thirdAvatarView, ImageView fourthAvatarView, ImageView fifthAvatarView, TextView countTextView) {
    this.rootView = rootView;
    this.firstAvatarView = firstAvatarView;
    this.secondAvatarView = secondAvatarView;
    this.thirdAvatarView = thirdAvatarView;
    this.fourthAvatarView = fourthAvatarView;
    this.fifthAvatarView = fifthAvatarView;
    this.countTextView = countTextView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The avatars are merged into parent, which becomes the binding's root. */
  public static ThreadMembersAvatarsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The two-argument inflate attaches to parent, and the result is bound through parent, so a
    // null parent is rejected up front with a NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(app.resources.R.layout.view_thread_members_avatars, parent);
    // Lookups search all of parent's descendants, including any views it already held, so the IDs
    // must be unique within it for the right views to be found.
    return bind(parent);
  }

  public static ThreadMembersAvatarsBinding bind(View rootView) {
    int id;
    // id is assigned before each search so that, on a break, it names the first missing view in
    // the order first to fifth avatar, then the count.
    missingId: {
      id = app.resources.R.id.firstAvatarView;
      ImageView firstAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatarView == null) {
        break missingId;
      }
      id = app.resources.R.id.secondAvatarView;
      ImageView secondAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatarView == null) {
        break missingId;
      }
      id = app.resources.R.id.thirdAvatarView;
      ImageView thirdAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatarView == null) {
        break missingId;
      }
      id = app.resources.R.id.fourthAvatarView;
      ImageView fourthAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (fourthAvatarView == null) {
        break missingId;
      }
      id = app.resources.R.id.fifthAvatarView;
      ImageView fifthAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (fifthAvatarView == null) {
        break missingId;
      }
      id = app.resources.R.id.countTextView;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }
      // Any View is accepted as root here; no type check on the container applies, so only a
      // missing child can make bind fail.
      return new ThreadMembersAvatarsBinding((View) rootView, firstAvatarView, secondAvatarView, thirdAvatarView, fourthAvatarView, fifthAvatarView, countTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
