/*
 * Maps a layout of four rows, built from icons, dividers, labels, a button and constraint groups,
 * to typed fields. inflate builds the tree and calls bind, which looks up nineteen children in row
 * order and throws with the resource name of the first one missing. The constructor also stores
 * six of those views a second time under purpose names. Each of those six views can therefore be
 * reached through two fields that always hold the same object. Nothing else is held or computed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.SmallTextButton;

public final class GroupedRowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View firstRow;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView firstLabel;

  /**
   * The same object is also stored as postIsHiddenCancelButton.
   */
  @NonNull
  public final SmallTextButton firstButton;

  @NonNull
  public final ImageView secondIcon;

  /**
   * The same object is also stored as reportUserTapView.
   */
  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final View secondDivider;

  /**
   * A constraint Group changes the visibility of the views it references. This object is also
   * stored as reportUserGroup.
   */
  @NonNull
  public final Group secondGroup;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final View thirdDivider;

  /**
   * The same object is also stored as hidePostsEverywhereTapView.
   */
  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final View fourthDivider;

  /**
   * The same object is also stored as reportPostGroup.
   */
  @NonNull
  public final Group fourthGroup;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final View fourthDividerTwo;

  /**
   * The same object is also stored as reportPostTapView.
   */
  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final View fourthDividerThree;

  /** The hidden-post row's names (HiddenPostDelegate): the cancel button, the report-user and
   * report-post groups, and the labels tapped to report the user, hide the author's posts
   * everywhere and report the post. */
  @NonNull
  public final SmallTextButton postIsHiddenCancelButton;
  @NonNull
  public final Group reportUserGroup;
  @NonNull
  public final Group reportPostGroup;
  /**
   * The three tap fields are declared as View although each holds a TextView, so only View methods
   * are reachable through these names.
   */
  @NonNull
  public final View reportUserTapView;
  @NonNull
  public final View hidePostsEverywhereTapView;
  @NonNull
  public final View reportPostTapView;

  private GroupedRowsBinding(@NonNull ConstraintLayout rootView, @NonNull View firstRow,
      @NonNull ImageView firstIcon, @NonNull View firstDivider, @NonNull TextView firstLabel,
      @NonNull SmallTextButton firstButton, @NonNull ImageView secondIcon,
      @NonNull TextView secondLabel, @NonNull TextView secondValue, @NonNull View secondDivider,
      @NonNull Group secondGroup, @NonNull ImageView thirdIcon, @NonNull View thirdDivider,
      @NonNull TextView thirdLabel, @NonNull View fourthDivider, @NonNull Group fourthGroup,
      @NonNull ImageView fourthIcon, @NonNull View fourthDividerTwo,
      @NonNull TextView fourthLabel, @NonNull View fourthDividerThree) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.firstIcon = firstIcon;
    this.firstDivider = firstDivider;
    this.firstLabel = firstLabel;
    this.firstButton = firstButton;
    this.secondIcon = secondIcon;
    this.secondLabel = secondLabel;
    this.secondValue = secondValue;
    this.secondDivider = secondDivider;
    this.secondGroup = secondGroup;
    this.thirdIcon = thirdIcon;
    this.thirdDivider = thirdDivider;
    this.thirdLabel = thirdLabel;
    this.fourthDivider = fourthDivider;
    this.fourthGroup = fourthGroup;
    this.fourthIcon = fourthIcon;
    this.fourthDividerTwo = fourthDividerTwo;
    this.fourthLabel = fourthLabel;
    this.fourthDividerThree = fourthDividerThree;
    // No new views arrive from this point on. Each alias copies a reference already stored above,
    // so a listener or visibility change set through either name affects the same view.
    this.postIsHiddenCancelButton = firstButton;
    this.reportUserGroup = secondGroup;
    this.reportPostGroup = fourthGroup;
    this.reportUserTapView = secondLabel;
    this.hidePostsEverywhereTapView = thirdLabel;
    this.reportPostTapView = fourthLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupedRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. Attaching happens in the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.groupedRows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupedRowsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The lookups follow the constructor's parameter order, and a break stops at the first
    // failure. For example, if secondIcon and thirdLabel are both absent, id ends as secondIcon,
    // the message names only that view, and thirdLabel is never searched.
    missingId: {
      id = ResourceIds2.firstRow;
      View firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = ResourceIds2.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ResourceIds2.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ResourceIds2.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ResourceIds2.firstButton;
      // For typed fields, a view of another class under this id throws ClassCastException at the
      // assignment rather than taking the missing-view path.
      SmallTextButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds2.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = ResourceIds2.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ResourceIds2.secondValue;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = ResourceIds2.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = ResourceIds2.secondGroup;
      // Groups are looked up like ordinary children, so a layout without this helper fails here
      // just as a missing view would.
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = ResourceIds2.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = ResourceIds2.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = ResourceIds2.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ResourceIds2.fourthDivider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = ResourceIds2.fourthGroup;
      Group fourthGroup = ViewBindings.findChildViewById(rootView, id);
      if (fourthGroup == null) {
        break missingId;
      }

      id = ResourceIds2.fourthIcon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = ResourceIds2.fourthDividerTwo;
      View fourthDividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (fourthDividerTwo == null) {
        break missingId;
      }

      id = ResourceIds2.fourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ResourceIds2.fourthDividerThree;
      View fourthDividerThree = ViewBindings.findChildViewById(rootView, id);
      if (fourthDividerThree == null) {
        break missingId;
      }

      // The root cast runs only after all nineteen lookups succeed. A root of another class throws
      // ClassCastException here.
      return new GroupedRowsBinding((ConstraintLayout) rootView, firstRow, firstIcon, firstDivider,
          firstLabel, firstButton, secondIcon, secondLabel, secondValue, secondDivider, secondGroup,
          thirdIcon, thirdDivider, thirdLabel, fourthDivider, fourthGroup, fourthIcon,
          fourthDividerTwo, fourthLabel, fourthDividerThree);
    }
    // Only reached through a break. The message carries the resource name of the first id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
