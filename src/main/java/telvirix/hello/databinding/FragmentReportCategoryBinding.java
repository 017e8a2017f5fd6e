/*
 * Gives the report category screen typed access to its toolbar, its list, the guidelines link text
 * and a bottom spacer. inflate builds the layout and passes the root to bind, which looks up the
 * four views in order and throws naming the first id it cannot find. bind alone serves a view that
 * was inflated elsewhere. The fields are final and are filled once by the private constructor.
 */
package telvirix.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.TrueToolbarView;

/** View binding of the layout {@link LayoutIds#fragmentReportCategory}. */
public final class FragmentReportCategoryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TrueToolbarView trueToolbarView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView guidelinesLinkTextView;

  @NonNull
  public final View bottomSpace;

  private FragmentReportCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull TrueToolbarView trueToolbarView, @NonNull RecyclerView list, @NonNull TextView guidelinesLinkTextView, @NonNull View bottomSpace) {
    this.rootView = rootView;
    this.trueToolbarView = trueToolbarView;
    this.list = list;
    this.guidelinesLinkTextView = guidelinesLinkTextView;
    this.bottomSpace = bottomSpace;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the returned root is not attached anywhere and no
    // parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply, then added by hand only if
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragmentReportCategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportCategoryBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so it still names the failing view when the block is left
    // early.
    int id;
    missingId: {
      id = ResourceIds2.trueToolbarView;
      TrueToolbarView trueToolbarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trueToolbarView == null) {
        break missingId;
      }

      id = ResourceIds2.list;
      RecyclerView list = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds2.guidelinesLinkTextView;
      TextView guidelinesLinkTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelinesLinkTextView == null) {
        break missingId;
      }

      id = ResourceIds2.bottomSpace;
      View bottomSpace = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // All four views were found. The cast requires the layout root to be a ConstraintLayout.
      return new FragmentReportCategoryBinding((ConstraintLayout) rootView, trueToolbarView, list, guidelinesLinkTextView, bottomSpace);
    }
    // Resolves the failing id to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
