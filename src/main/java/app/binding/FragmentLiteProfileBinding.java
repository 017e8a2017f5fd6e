/*
 * Binds a profile screen with a FrameLayout root and twelve child views, including a scroll view,
 * images, text views, a title view, a back button and several plain container views. The inflate
 * overloads inflate LayoutIds.fragmentLiteProfile and pass the root to bind. bind looks up the
 * children in declaration order and builds the binding only after every lookup succeeds. Otherwise
 * it throws NullPointerException naming the first ID that came back null. All fields are final and
 * set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.core.ui.base.customview.OfficialTitleView;

/** View binding of the layout {@link LayoutIds#fragmentLiteProfile}. */
public final class FragmentLiteProfileBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root is held privately and exposed only through getRoot, typed as FrameLayout to match the
   * cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final OfficialTitleView fullNameTextView;

  @NonNull
  public final TextView nicknameTextView;

  @NonNull
  public final TextView cityTextView;

  /**
   * bioContainer, insetContainer and topBarView are kept as plain View. The binding only
   * guarantees these IDs exist, not which widget class they are.
   */
  @NonNull
  public final View bioContainer;

  @NonNull
  public final TextView bioTextView;

  @NonNull
  public final ImageView actionImageView;

  @NonNull
  public final View insetContainer;

  @NonNull
  public final View topBarView;

  @NonNull
  public final TextView topBarUserNameTextView;

  @NonNull
  public final ImageView backButton;

  private FragmentLiteProfileBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull ImageView profileImageView, @NonNull OfficialTitleView fullNameTextView, @NonNull TextView nicknameTextView, @NonNull TextView cityTextView, @NonNull View bioContainer, @NonNull TextView bioTextView, @NonNull ImageView actionImageView, @NonNull View insetContainer, @NonNull View topBarView, @NonNull TextView topBarUserNameTextView, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.profileImageView = profileImageView;
    this.fullNameTextView = fullNameTextView;
    this.nicknameTextView = nicknameTextView;
    this.cityTextView = cityTextView;
    this.bioContainer = bioContainer;
    this.bioTextView = bioTextView;
    this.actionImageView = actionImageView;
    this.insetContainer = insetContainer;
    this.topBarView = topBarView;
    this.topBarUserNameTextView = topBarUserNameTextView;
    this.backButton = backButton;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent set to false, which leaves the root
    // detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiteProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens through addView below.
    // Passing attachToParent as true with a null parent fails at that addView call.
    View root = inflater.inflate(LayoutIds.fragmentLiteProfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiteProfileBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups share this one labeled block. A missing view at any step exits through a
    // single break path, so the error handling is written only once.
    missingId: {
      // The scroll view is checked first. If it is absent, no other lookup runs and its ID is the
      // one reported.
      id = ResourceIds2.scrollView;
      NestedScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds2.profileImageView;
      ImageView profileImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = ResourceIds2.fullNameTextView;
      // The found view is assigned to OfficialTitleView. A view of a different class under this ID
      // fails with ClassCastException rather than the missing-view error.
      OfficialTitleView fullNameTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fullNameTextView == null) {
        break missingId;
      }

      id = ResourceIds2.nicknameTextView;
      TextView nicknameTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nicknameTextView == null) {
        break missingId;
      }

      id = ResourceIds2.cityTextView;
      TextView cityTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cityTextView == null) {
        break missingId;
      }

      id = ResourceIds2.bioContainer;
      // A null result here stops the lookups at the sixth step. bioTextView, actionImageView and
      // the later views are then never searched for.
      View bioContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bioContainer == null) {
        break missingId;
      }

      id = ResourceIds2.bioTextView;
      TextView bioTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bioTextView == null) {
        break missingId;
      }

      id = ResourceIds2.actionImageView;
      ImageView actionImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      id = ResourceIds2.insetContainer;
      View insetContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (insetContainer == null) {
        break missingId;
      }

      id = ResourceIds2.topBarView;
      View topBarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      id = ResourceIds2.topBarUserNameTextView;
      TextView topBarUserNameTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBarUserNameTextView == null) {
        break missingId;
      }

      id = ResourceIds2.backButton;
      ImageView backButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and the twelve views are passed in the same order as the
      // constructor parameters. Swapping two same-typed arguments, such as nicknameTextView and
      // cityTextView, would still compile, so the order must be kept in step with the parameter
      // list.
      return new FragmentLiteProfileBinding((FrameLayout) rootView, scrollView, profileImageView, fullNameTextView, nicknameTextView, cityTextView, bioContainer, bioTextView, actionImageView, insetContainer, topBarView, topBarUserNameTextView, backButton);
    }
    // Example: if topBarView is missing, id equals ResourceIds2.topBarView, and the exception text
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
