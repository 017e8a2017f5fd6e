/*
 * Binds a form-style screen layout with a ConstraintLayout root holding a toolbar, a scroll view,
 * a text input, a list, a check box and two plain views. The inflate overloads inflate
 * LayoutIds.fragmentFeedback and delegate to bind. bind checks the seven children one after
 * another and stops at the first missing one. The result is either a fully populated binding or a
 * NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.TrueToolbarView;

/** View binding of the layout {@link LayoutIds#fragmentFeedback}. */
public final class FragmentFeedbackBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TrueToolbarView trueToolbarView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View checkBoxOverlay;

  @NonNull
  public final View bottomSpace;

  private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TrueToolbarView trueToolbarView, @NonNull NestedScrollView scrollView, @NonNull EditText messageEditText, @NonNull RecyclerView recyclerView, @NonNull CheckBox checkBox, @NonNull View checkBoxOverlay, @NonNull View bottomSpace) {
    this.rootView = rootView;
    this.trueToolbarView = trueToolbarView;
    this.scrollView = scrollView;
    this.messageEditText = messageEditText;
    this.recyclerView = recyclerView;
    this.checkBox = checkBox;
    this.checkBoxOverlay = checkBoxOverlay;
    this.bottomSpace = bottomSpace;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The returned root is detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the addView below
    // attaches the root, and it needs a non-null parent to do so.
    View root = inflater.inflate(LayoutIds.fragmentFeedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all seven null checks. A break skips the
    // constructor call and falls through to the throw.
    missingId: {
      // Order matters for error reporting. If both the toolbar and the check box are missing, only
      // the toolbar's ID is reported, because its lookup runs first.
      id = ResourceIds2.trueToolbarView;
      TrueToolbarView trueToolbarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trueToolbarView == null) {
        break missingId;
      }

      id = ResourceIds2.scrollView;
      NestedScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds2.messageEditText;
      EditText messageEditText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = ResourceIds2.recyclerView;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds2.checkBox;
      CheckBox checkBox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // checkBoxOverlay and bottomSpace are typed as plain View. Any widget type under these IDs
      // satisfies the lookup, and only presence is checked.
      id = ResourceIds2.checkBoxOverlay;
      View checkBoxOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOverlay == null) {
        break missingId;
      }

      id = ResourceIds2.bottomSpace;
      View bottomSpace = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Each child variable is
      // non-null here because every earlier check passed.
      return new FragmentFeedbackBinding((ConstraintLayout) rootView, trueToolbarView, scrollView, messageEditText, recyclerView, checkBox, checkBoxOverlay, bottomSpace);
    }
    // id still holds the last ID assigned before the break. For a missing bottomSpace, that is
    // ResourceIds2.bottomSpace, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
