/*
 * Wraps one inflated screen layout, a LinearLayout root with a toolbar and two text views, in a
 * typed holder. Both inflate methods end in bind, and bind can also be called on a view tree built
 * elsewhere. bind looks up each child by ID in a fixed order. It either returns a binding with
 * every field set or throws NullPointerException for the first ID it cannot find, so a returned
 * binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.TrueToolbarView;

/** View binding of the layout {@link LayoutIds#fragmentAbout}. */
public final class FragmentAboutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TrueToolbarView toolbar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView legalLinkText;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull TrueToolbarView toolbar, @NonNull TextView versionText, @NonNull TextView legalLinkText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.versionText = versionText;
    this.legalLinkText = legalLinkText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by the next step, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragmentAbout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, past the return, into the throw below.
    // At that point id holds the ID of the lookup that failed, because each break comes right
    // after id is set.
    missingId: {
      id = ResourceIds2.toolbar;
      TrueToolbarView toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds2.versionText;
      TextView versionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = ResourceIds2.legalLinkText;
      TextView legalLinkText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (legalLinkText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of any other type fails here
      // with ClassCastException instead of the NullPointerException below.
      return new FragmentAboutBinding((LinearLayout) rootView, toolbar, versionText, legalLinkText);
    }
    // Example: the toolbar and version text are found but the legal link text is not. Then id
    // equals ResourceIds2.legalLinkText, and the message ends with that resource's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
