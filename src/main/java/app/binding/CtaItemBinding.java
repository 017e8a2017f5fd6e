/*
 * Binds a LinearLayout-rooted layout holding two text views, taking the layout and ids straight
 * from the app.resources R class. inflate builds the tree and passes it to bind. bind fetches
 * textCta and then textRemainingCount by id and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the item_cta layout (the views the code looks up). */
public final class CtaItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textCta;
  public final TextView textRemainingCount;

  private CtaItemBinding(LinearLayout rootView, TextView textCta, TextView textRemainingCount) {
    this.rootView = rootView;
    this.textCta = textCta;
    this.textRemainingCount = textRemainingCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CtaItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CtaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent for layout params. With
    // attachToParent true, a null parent throws in addView.
    View root = inflater.inflate(app.resources.R.layout.item_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CtaItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = app.resources.R.id.textCta;
      TextView textCta = ViewBindings.findChildViewById(rootView, id);
      if (textCta == null) {
        break missingId;
      }
      id = app.resources.R.id.textRemainingCount;
      TextView textRemainingCount = ViewBindings.findChildViewById(rootView, id);
      if (textRemainingCount == null) {
        break missingId;
      }
      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new CtaItemBinding((LinearLayout) rootView, textCta, textRemainingCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
