/*
 * Binds the processingItem layout to nine typed fields: avatar and text avatar, title, subtitle, a
 * progress bar exposed under two names, a state button, a cancel animation view and an overlay.
 * inflate hands straight to bind, which looks the eight distinct IDs up in order and throws
 * NullPointerException naming the first absent one. The root is kept as a plain View and never
 * cast, so any root type is accepted.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.chat.list.ProcessingTitleView;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.core.ui.base.customview.MixColoredTextView;
import telvirix.hello.ui.base.customview.AvatarView;
import telvirix.hello.ui.base.customview.MixColoredLottieView;
import telvirix.hello.ui.base.customview.SmallTextButton;
import telvirix.hello.ui.base.customview.TextAvatarView;

/** View binding of the layout {@link LayoutIds#processingItem}: a people row with a request to send (and undo). */
public final class ProcessingItemBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final AvatarView avatarView;
  @NonNull public final TextAvatarView textAvatarView;
  @NonNull public final ProcessingTitleView titleView;
  @NonNull public final MixColoredTextView subtitleTextView;
  /**
   * This is the same ProgressBar instance as progressView; the constructor assigns both from one
   * argument, so a change made through either field affects the one view.
   */
  @NonNull public final ProgressBar progressBar;
  /** The progress bar under the name the other people rows use. */
  @NonNull public final ProgressBar progressView;
  @NonNull public final SmallTextButton stateButton;
  @NonNull public final MixColoredLottieView cancelButton;
  @NonNull public final View overlay;

  /**
   * Takes eight views; progressView is not a parameter but is derived from progressBar.
   */
  private ProcessingItemBinding(View rootView, AvatarView avatarView, TextAvatarView textAvatarView, ProcessingTitleView titleView,
      MixColoredTextView subtitleTextView, ProgressBar progressBar, SmallTextButton stateButton, MixColoredLottieView cancelButton,
      View overlay) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.textAvatarView = textAvatarView;
    this.titleView = titleView;
    this.subtitleTextView = subtitleTextView;
    this.progressBar = progressBar;
    this.progressView = progressBar;
    this.stateButton = stateButton;
    this.cancelButton = cancelButton;
    this.overlay = overlay;
  }

  @NonNull @Override public View getRoot() { return rootView; }

  /**
   * There is no single-argument overload, so pass a null parent with attachToParent false to
   * inflate detached. A true attachToParent needs a non-null parent, because the root is inflated
   * with attachToRoot false and then added with addView.
   */
  @NonNull public static ProcessingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.processingItem, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Looks every view up in order; the first one missing is named in the NullPointerException. */
  @NonNull public static ProcessingItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the throw after the block reports the ID of the view
    // that came back null.
    int id;
    missingId: {
      id = ResourceIds2.processingAvatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) break missingId;
      id = ResourceIds2.processingTextAvatarView;
      TextAvatarView textAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (textAvatarView == null) break missingId;
      id = ResourceIds2.processingTitleView;
      ProcessingTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) break missingId;
      id = ResourceIds2.processingSubtitleTextView;
      MixColoredTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) break missingId;
      id = ResourceIds2.processingProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = ResourceIds2.processingStateButton;
      SmallTextButton stateButton = ViewBindings.findChildViewById(rootView, id);
      if (stateButton == null) break missingId;
      id = ResourceIds2.processingCancelButton;
      MixColoredLottieView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) break missingId;
      id = ResourceIds2.processingOverlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) break missingId;
      // The root is passed through uncast, and each child has already passed its null check,
      // matching the @NonNull field annotations.
      return new ProcessingItemBinding(rootView, avatarView, textAvatarView, titleView, subtitleTextView, progressBar, stateButton,
          cancelButton, overlay);
    }
    // getResourceName maps the numeric ID to its resource name. For example, if the title view is
    // absent, both avatar lookups succeed, id holds ResourceIds2.processingTitleView, and that
    // name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
