/*
 * Wraps the item_remaining_replies layout, whose root bind casts to LinearLayout, and resolves two
 * text views into final fields. Both inflate overloads end in bind, which returns a binding only
 * if both views are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the item_remaining_replies layout (the views the code looks up). */
public final class RemainingRepliesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView viewMoreText;
  public final TextView textRemainingCount;

  private RemainingRepliesBinding(LinearLayout rootView, TextView viewMoreText, TextView textRemainingCount) {
    this.rootView = rootView;
    this.viewMoreText = viewMoreText;
    this.textRemainingCount = textRemainingCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RemainingRepliesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the root is inflated against parent for its
   * layout params and added to it afterwards.
   */
  public static RemainingRepliesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.R.layout.item_remaining_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * viewMoreText is looked up first, so when both views are absent the exception names
   * viewMoreText; if only textRemainingCount is absent, id holds its ID at the break.
   */
  public static RemainingRepliesBinding bind(View rootView) {
    int id;
    missingId: {
      id = app.resources.R.id.viewMoreText;
      TextView viewMoreText = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreText == null) {
        break missingId;
      }
      id = app.resources.R.id.textRemainingCount;
      TextView textRemainingCount = ViewBindings.findChildViewById(rootView, id);
      if (textRemainingCount == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new RemainingRepliesBinding((LinearLayout) rootView, viewMoreText, textRemainingCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
