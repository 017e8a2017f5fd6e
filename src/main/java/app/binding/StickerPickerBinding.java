/*
 * Binds a sticker picker panel laid out in a ConstraintLayout: a rounded frame, a divider, a page
 * indicator, a progress bar and a RecyclerView for the stickers. inflate creates the panel from
 * its layout, adds it to the parent only when asked, and passes the root to bind. bind resolves
 * the five children in that order, so when several are missing the error names only the first one
 * in this sequence.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.core.ui.base.customview.RoundedFrameLayout;
import telvirix.hello.ui.stickerpicker.StickerPageIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StickerPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedFrameLayout stickerFrame;

  @NonNull
  public final View divider;

  @NonNull
  public final StickerPageIndicator pageIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView stickerList;

  private StickerPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedFrameLayout stickerFrame, @NonNull View divider,
      @NonNull StickerPageIndicator pageIndicator, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView stickerList) {
    this.rootView = rootView;
    this.stickerFrame = stickerFrame;
    this.divider = divider;
    this.pageIndicator = pageIndicator;
    this.progressBar = progressBar;
    this.stickerList = stickerList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutStickerPicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.stickerFrame;
      RoundedFrameLayout stickerFrame = (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stickerFrame == null) {
        break missingId;
      }

      id = ResourceIds2.stickerDivider;
      // The divider is kept as a plain View, so no cast can fail for it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds2.pageIndicator;
      StickerPageIndicator pageIndicator = (StickerPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // Uses the same ResourceIds2.progressBar id constant that ProgressBinding looks up, here as
      // a child of this panel's layout.
      id = ResourceIds2.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds2.stickerList;
      // The RecyclerView is stored as found; this binding sets no adapter or layout manager, so
      // the caller must.
      RecyclerView stickerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stickerList == null) {
        break missingId;
      }

      return new StickerPickerBinding((ConstraintLayout) rootView, stickerFrame, divider,
          pageIndicator, progressBar, stickerList);
    }
    // Example: with the frame present and the divider missing, id holds
    // ResourceIds2.stickerDivider here, so the message ends with that id's resource name and the
    // last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
