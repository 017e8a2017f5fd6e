/*
 * Binds a picker screen holding two UpdatableRecyclerViews, a SearchView, a SafeEditText, several
 * buttons, a divider, a label and a constraint Barrier under a ConstraintLayout root. Both inflate
 * overloads end in bind, which resolves the ten children by id one after another. The binding is
 * built only if every lookup succeeds; otherwise the first absent id is turned into its resource
 * name and thrown as a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import telvirix.hello.core.ui.base.customview.SafeEditText;
import telvirix.hello.ui.base.customview.SearchView;
import telvirix.hello.ui.base.customview.picker.UpdatableRecyclerView;
import telvirix.hello.ui.onboarding.OnboardingButton;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class SearchPickerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UpdatableRecyclerView recyclerPrimary;

  @NonNull
  public final OnboardingButton buttonStart;

  @NonNull
  public final UpdatableRecyclerView recyclerSecondary;

  @NonNull
  public final View dividerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Button buttonSecondary;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button buttonTertiary;

  @NonNull
  public final SafeEditText editText;

  @NonNull
  public final TextView textLabel;

  private SearchPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull UpdatableRecyclerView recyclerPrimary, @NonNull OnboardingButton buttonStart,
      @NonNull UpdatableRecyclerView recyclerSecondary, @NonNull View dividerView,
      @NonNull SearchView searchView, @NonNull Button buttonSecondary, @NonNull Barrier barrier,
      @NonNull Button buttonTertiary, @NonNull SafeEditText editText, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.recyclerPrimary = recyclerPrimary;
    this.buttonStart = buttonStart;
    this.recyclerSecondary = recyclerSecondary;
    this.dividerView = dividerView;
    this.searchView = searchView;
    this.buttonSecondary = buttonSecondary;
    this.barrier = barrier;
    this.buttonTertiary = buttonTertiary;
    this.editText = editText;
    this.textLabel = textLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no parent-derived layout parameters and is not attached,
    // leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true makes this method call parent.addView, so a null parent only works with
    // false.
    View root = inflater.inflate(LayoutIds.searchPicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.recyclerPrimary;
      // Each generic findChildViewById call infers its type from the variable. A view of a
      // different class under this id therefore fails with ClassCastException rather than the
      // missing-view error.
      UpdatableRecyclerView recyclerPrimary = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerPrimary == null) {
        break missingId;
      }

      id = ResourceIds2.buttonStart;
      OnboardingButton buttonStart = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = ResourceIds2.recyclerSecondary;
      UpdatableRecyclerView recyclerSecondary = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerSecondary == null) {
        break missingId;
      }

      // The divider uses the searchDivider id, not the dividerView id that OnboardingBinding2
      // looks up.
      id = ResourceIds2.searchDivider;
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds2.searchView;
      SearchView searchView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ResourceIds2.buttonSecondary;
      Button buttonSecondary = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      // The Barrier is looked up like any child, so a layout without it fails binding even though
      // a Barrier only guides constraints.
      id = ResourceIds2.barrier;
      Barrier barrier = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds2.buttonTertiary;
      Button buttonTertiary = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonTertiary == null) {
        break missingId;
      }

      id = ResourceIds2.editText;
      SafeEditText editText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // textLabel shares the bottomLabel id with CodeInputBinding's bottom label.
      id = ResourceIds2.bottomLabel;
      TextView textLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // type would be.
      return new SearchPickerBinding((ConstraintLayout) rootView, recyclerPrimary, buttonStart,
          recyclerSecondary, dividerView, searchView, buttonSecondary, barrier, buttonTertiary,
          editText, textLabel);
    }
    // id still holds the lookup that broke out of the block, so the message names that view and
    // not the last id in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
