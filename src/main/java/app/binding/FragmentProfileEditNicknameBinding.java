/*
 * Binds the nickname-editing layout: it inflates or takes a ConstraintLayout root and finds six
 * named views under it. Those views are a toolbar, a custom nickname input, two hint texts, a
 * ConstraintLayout Group and a suggestions list. inflate hands its new root to bind, and bind
 * either builds the binding through the private constructor or stops at the first missing ID and
 * throws. The NonNull annotations hold because the constructor is private and bind never passes it
 * a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.NicknameInputView;
import telvirix.hello.ui.base.customview.TrueToolbarView;

/** View binding of the layout {@link LayoutIds#fragmentProfileEditNickname}. */
public final class FragmentProfileEditNicknameBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TrueToolbarView toolbar;

  @NonNull
  public final NicknameInputView nicknameInputView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextView cooldownHintView;

  /**
   * Group is a ConstraintLayout helper view. Here it is looked up and stored like any other view.
   */
  @NonNull
  public final Group suggestionGroup;

  @NonNull
  public final RecyclerView suggestionsRecycler;

  /**
   * Argument order matters. hintTextView and cooldownHintView share the type TextView, so swapping
   * them in bind's call would still compile.
   */
  private FragmentProfileEditNicknameBinding(@NonNull ConstraintLayout rootView, @NonNull TrueToolbarView toolbar, @NonNull NicknameInputView nicknameInputView, @NonNull TextView hintTextView, @NonNull TextView cooldownHintView, @NonNull Group suggestionGroup, @NonNull RecyclerView suggestionsRecycler) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nicknameInputView = nicknameInputView;
    this.hintTextView = hintTextView;
    this.cooldownHintView = cooldownHintView;
    this.suggestionGroup = suggestionGroup;
    this.suggestionsRecycler = suggestionsRecycler;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the inflater returns the layout root itself, not parent. Attaching is
   * done by hand, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentProfileEditNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragmentProfileEditNickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditNicknameBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the view that was not found.
    int id;
    missingId: {
      id = ResourceIds2.toolbar;
      TrueToolbarView toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds2.nicknameInputView;
      // A custom view type. A view of another class under this ID makes the assignment throw
      // ClassCastException.
      NicknameInputView nicknameInputView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nicknameInputView == null) {
        break missingId;
      }

      id = ResourceIds2.hintTextView;
      TextView hintTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = ResourceIds2.cooldownHintView;
      TextView cooldownHintView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cooldownHintView == null) {
        break missingId;
      }

      id = ResourceIds2.suggestionGroup;
      // The Group is checked in the same sequence. A missing Group is reported just like a missing
      // view.
      Group suggestionGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suggestionGroup == null) {
        break missingId;
      }

      id = ResourceIds2.suggestionsRecycler;
      RecyclerView suggestionsRecycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suggestionsRecycler == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all six lookups succeed.
      return new FragmentProfileEditNicknameBinding((ConstraintLayout) rootView, toolbar, nicknameInputView, hintTextView, cooldownHintView, suggestionGroup, suggestionsRecycler);
    }
    // For example, if toolbar through hintTextView are found but cooldownHintView is missing, id
    // is ResourceIds2.cooldownHintView. The message names it through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
