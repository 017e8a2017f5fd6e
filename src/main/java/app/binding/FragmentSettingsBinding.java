/*
 * Binds the settings screen layout: the toolbar, the scroll container, a set of row overlays and
 * texts, the delete-account row, the sign-out button, and the blocked overlay with its image and
 * texts. inflate creates the layout, and bind finds all seventeen children in declaration order,
 * then builds an immutable holder around the ConstraintLayout root. The fields are public and
 * final, so callers set listeners and text on them directly, and nothing is looked up again after
 * bind. If any child is absent, bind throws a NullPointerException naming the first such resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.ui.base.customview.TrueToolbarView;

/** View binding of the layout {@link LayoutIds#fragmentSettings}. */
public final class FragmentSettingsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root of the layout. bind casts its argument to ConstraintLayout, so the view passed in must be
   * this layout's top view, not one of its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TrueToolbarView toolbar;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * The overlays and deleteAccountLayout are typed only as View. Callers can attach click
   * listeners or change visibility, but they need a cast for anything specific to the real class.
   */
  @NonNull
  public final View profileVisibilityOverlay;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final View addingToThreadsOverlay;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View notificationsOverlay;

  @NonNull
  public final View videoOverlay;

  @NonNull
  public final View legalOverlay;

  @NonNull
  public final View guidelinesOverlay;

  @NonNull
  public final View feedbackOverlay;

  @NonNull
  public final View deleteAccountLayout;

  @NonNull
  public final Button signOutButton;

  /**
   * The blocked views are the last four lookups in bind. If one of them and an earlier view are
   * both absent, the message names the earlier one.
   */
  @NonNull
  public final View blockedOverlay;

  @NonNull
  public final ImageView blockedImageView;

  @NonNull
  public final TextView blockedTextView;

  @NonNull
  public final TextView blockedDescriptionTextView;

  /**
   * Several parameters share the type View, so two overlays swapped in the call from bind would
   * still compile and silently bind each field to the other's view.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TrueToolbarView toolbar, @NonNull NestedScrollView scrollContainer, @NonNull View profileVisibilityOverlay, @NonNull TextView extraText, @NonNull View addingToThreadsOverlay, @NonNull TextView titleText, @NonNull View notificationsOverlay, @NonNull View videoOverlay, @NonNull View legalOverlay, @NonNull View guidelinesOverlay, @NonNull View feedbackOverlay, @NonNull View deleteAccountLayout, @NonNull Button signOutButton, @NonNull View blockedOverlay, @NonNull ImageView blockedImageView, @NonNull TextView blockedTextView, @NonNull TextView blockedDescriptionTextView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollContainer = scrollContainer;
    this.profileVisibilityOverlay = profileVisibilityOverlay;
    this.extraText = extraText;
    this.addingToThreadsOverlay = addingToThreadsOverlay;
    this.titleText = titleText;
    this.notificationsOverlay = notificationsOverlay;
    this.videoOverlay = videoOverlay;
    this.legalOverlay = legalOverlay;
    this.guidelinesOverlay = guidelinesOverlay;
    this.feedbackOverlay = feedbackOverlay;
    this.deleteAccountLayout = deleteAccountLayout;
    this.signOutButton = signOutButton;
    this.blockedOverlay = blockedOverlay;
    this.blockedImageView = blockedImageView;
    this.blockedTextView = blockedTextView;
    this.blockedDescriptionTextView = blockedDescriptionTextView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attachment, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that the returned root is the layout's own ConstraintLayout.
    // Inflating with attachToParent true would return parent instead, and bind would then cast and
    // search the wrong view.
    View root = inflater.inflate(LayoutIds.fragmentSettings, parent, false);
    if (attachToParent) {
      // parent is declared nullable, but this branch calls addView on it, so attachToParent true
      // needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When a lookup returns null and breaks out of the block,
    // id still holds that view's id for the message.
    int id;
    missingId: {
      // Lookups run in field order. With both titleText and signOutButton absent, the block stops
      // at titleText, the sixth lookup, and only that id is reported.
      id = ResourceIds2.toolbar;
      TrueToolbarView toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds2.scrollContainer;
      NestedScrollView scrollContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = ResourceIds2.profileVisibilityOverlay;
      View profileVisibilityOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileVisibilityOverlay == null) {
        break missingId;
      }

      id = ResourceIds2.extraText;
      TextView extraText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = ResourceIds2.addingToThreadsOverlay;
      View addingToThreadsOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addingToThreadsOverlay == null) {
        break missingId;
      }

      id = ResourceIds2.titleText;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds2.notificationsOverlay;
      View notificationsOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notificationsOverlay == null) {
        break missingId;
      }

      id = ResourceIds2.videoOverlay;
      View videoOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoOverlay == null) {
        break missingId;
      }

      id = ResourceIds2.legalOverlay;
      View legalOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (legalOverlay == null) {
        break missingId;
      }

      id = ResourceIds2.guidelinesOverlay;
      View guidelinesOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelinesOverlay == null) {
        break missingId;
      }

      id = ResourceIds2.feedbackOverlay;
      View feedbackOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedbackOverlay == null) {
        break missingId;
      }

      id = ResourceIds2.deleteAccountLayout;
      View deleteAccountLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayout == null) {
        break missingId;
      }

      id = ResourceIds2.signOutButton;
      Button signOutButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = ResourceIds2.blockedOverlay;
      View blockedOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (blockedOverlay == null) {
        break missingId;
      }

      id = ResourceIds2.blockedImageView;
      ImageView blockedImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (blockedImageView == null) {
        break missingId;
      }

      id = ResourceIds2.blockedTextView;
      TextView blockedTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (blockedTextView == null) {
        break missingId;
      }

      id = ResourceIds2.blockedDescriptionTextView;
      TextView blockedDescriptionTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (blockedDescriptionTextView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws a ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, toolbar, scrollContainer, profileVisibilityOverlay, extraText, addingToThreadsOverlay, titleText, notificationsOverlay, videoOverlay, legalOverlay, guidelinesOverlay, feedbackOverlay, deleteAccountLayout, signOutButton, blockedOverlay, blockedImageView, blockedTextView, blockedDescriptionTextView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message points to
    // the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
