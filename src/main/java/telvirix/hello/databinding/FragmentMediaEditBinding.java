/*
 * Binds the media-editing layout to typed fields and adds three boolean switches that drive which
 * controls are visible. inflate builds the tree and passes its root to bind, which looks up every
 * view in field order and throws on the first one missing. setDrawingEnabled toggles the canvas,
 * swaps the drawing tools for the editing buttons, and then re-applies both picker flags. This
 * matters because a picker is shown only while its own flag and drawing mode are both on. The
 * flags live only in this binding object, so a new binding starts with all three false.
 */
package telvirix.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import telvirix.hello.ui.media.camera.editing.ColorPickerView;
import telvirix.hello.ui.media.camera.editing.DrawingView;
import telvirix.hello.ui.media.camera.editing.DrawingWidthPicker;

/** View binding of the fragment_media_edit layout (the views the code looks up). */
public final class FragmentMediaEditBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; getRoot returns it.
   */
  private final FrameLayout rootView;

  public final ConstraintLayout contentLayout;
  public final ImageView sourceImageView;
  public final StyledPlayerView videoPlayer;
  /**
   * The one view whose enabled state setDrawingEnabled changes; the other views it touches only
   * have their visibility changed.
   */
  public final DrawingView drawingCanvas;
  public final ImageView overlayResultImageView;
  public final FrameLayout overlayViewsContainer;
  public final ImageView overlayRemovePanel;
  public final View controlsBackground;
  public final View primaryDivider;
  public final ImageView closeButton;
  public final ImageView saveButton;
  public final Button doneButton;
  public final ImageView stickersButton;
  public final ImageView addTextButton;
  public final ImageView drawButton;
  public final View drawControlsBackground;
  /**
   * Shown by setColorPickerEnabled only while drawing is enabled. textColorPickerView is never
   * touched by the setters in this class.
   */
  public final ColorPickerView colorPickerView;
  /**
   * Its visibility is driven by setWidthPickerEnabled together with drawingEnabled, in the same
   * way as colorPickerView.
   */
  public final DrawingWidthPicker drawingWidthPicker;
  public final ImageView undoButton;
  public final TextView undoTextView;
  public final ImageView eraseButton;
  public final TextView eraseTextView;
  public final ImageView drawDoneButton;
  public final TextView drawDoneTextView;
  public final ColorPickerView textColorPickerView;
  /**
   * Looked up and exposed here; no method in this class changes its visibility.
   */
  public final FrameLayout progressLayout;
  public final ProgressBar loadingBar;

  private FragmentMediaEditBinding(FrameLayout rootView, ConstraintLayout contentLayout, ImageView sourceImageView, StyledPlayerView videoPlayer, DrawingView drawingCanvas, ImageView overlayResultImageView, FrameLayout overlayViewsContainer, ImageView overlayRemovePanel, View controlsBackground, View primaryDivider, ImageView closeButton, ImageView saveButton, Button doneButton, ImageView stickersButton, ImageView addTextButton, ImageView drawButton, View drawControlsBackground, ColorPickerView colorPickerView, DrawingWidthPicker drawingWidthPicker, ImageView undoButton, TextView undoTextView, ImageView eraseButton, TextView eraseTextView, ImageView drawDoneButton, TextView drawDoneTextView, ColorPickerView textColorPickerView, FrameLayout progressLayout, ProgressBar loadingBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.sourceImageView = sourceImageView;
    this.videoPlayer = videoPlayer;
    this.drawingCanvas = drawingCanvas;
    this.overlayResultImageView = overlayResultImageView;
    this.overlayViewsContainer = overlayViewsContainer;
    this.overlayRemovePanel = overlayRemovePanel;
    this.controlsBackground = controlsBackground;
    this.primaryDivider = primaryDivider;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.doneButton = doneButton;
    this.stickersButton = stickersButton;
    this.addTextButton = addTextButton;
    this.drawButton = drawButton;
    this.drawControlsBackground = drawControlsBackground;
    this.colorPickerView = colorPickerView;
    this.drawingWidthPicker = drawingWidthPicker;
    this.undoButton = undoButton;
    this.undoTextView = undoTextView;
    this.eraseButton = eraseButton;
    this.eraseTextView = eraseTextView;
    this.drawDoneButton = drawDoneButton;
    this.drawDoneTextView = drawDoneTextView;
    this.textColorPickerView = textColorPickerView;
    this.progressLayout = progressLayout;
    this.loadingBar = loadingBar;
  }

  // The layout's variables: drawing mode (the canvas takes strokes), the colour and width pickers shown.
  private boolean drawingEnabled;
  /**
   * Like drawingEnabled, this starts false and is not read back from the view. Until a setter
   * runs, the pickers keep the visibility the layout inflated them with.
   */
  private boolean colorPickerEnabled;
  private boolean widthPickerEnabled;

  /**
   * Returns the last value stored by setDrawingEnabled, or false if it was never called; it does
   * not inspect the canvas.
   */
  public boolean getDrawingEnabled() {
    return drawingEnabled;
  }

  /**
   * The field must be set before the picker setters below run, because they read drawingEnabled to
   * decide visibility.
   */
  public void setDrawingEnabled(boolean enabled) {
    drawingEnabled = enabled;
    // Enabling the canvas is kept in step with the flag, so the canvas is disabled again whenever
    // drawing mode is turned off.
    drawingCanvas.setEnabled(enabled);
    // Drawing shows its tools in place of the editing buttons.
    int tools = enabled ? View.VISIBLE : View.GONE;
    // The seven drawing-tool views share one visibility value: VISIBLE when enabled, GONE
    // otherwise.
    for (View v : new View[] {drawControlsBackground, undoButton, undoTextView, eraseButton, eraseTextView, drawDoneButton, drawDoneTextView}) v.setVisibility(tools);
    // The five editing buttons take the opposite visibility, so at any time only one of the two
    // groups shows.
    for (View v : new View[] {saveButton, stickersButton, addTextButton, drawButton, doneButton}) v.setVisibility(enabled ? View.GONE : View.VISIBLE);
    // Re-applying the stored flags updates the pickers for the new mode. For example, with
    // colorPickerEnabled true, setDrawingEnabled(false) hides the colour picker. A later
    // setDrawingEnabled(true) shows it again without the caller calling setColorPickerEnabled.
    setColorPickerEnabled(colorPickerEnabled);
    setWidthPickerEnabled(widthPickerEnabled);
  }

  /**
   * Returns the stored request, which can be true while the picker is hidden because drawing is
   * off.
   */
  public boolean getColorPickerEnabled() {
    return colorPickerEnabled;
  }

  public void setColorPickerEnabled(boolean enabled) {
    // The request is stored even when it cannot take effect yet, so setDrawingEnabled can honour
    // it later.
    colorPickerEnabled = enabled;
    // Visible only when both flags are true. For example, enabled true and drawingEnabled false
    // gives GONE; both true gives VISIBLE. GONE also frees the picker's layout space.
    colorPickerView.setVisibility(enabled && drawingEnabled ? View.VISIBLE : View.GONE);
  }

  /**
   * Returns the stored request, not the picker's current visibility.
   */
  public boolean getWidthPickerEnabled() {
    return widthPickerEnabled;
  }

  public void setWidthPickerEnabled(boolean enabled) {
    // Stored first so that a later setDrawingEnabled call re-applies this value.
    widthPickerEnabled = enabled;
    // The same rule as the colour picker: shown only while this flag and drawingEnabled are both
    // true, otherwise GONE.
    drawingWidthPicker.setVisibility(enabled && drawingEnabled ? View.VISIBLE : View.GONE);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMediaEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMediaEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToParent is false; a caller passing true
    // must also pass a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(app.resources.R.layout.fragment_media_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMediaEditBinding bind(View rootView) {
    int id;
    // Each of the 27 lookups sets id before searching, so a break carries the failing id out of
    // the block. The result is that the message names the first view missing in field order.
    missingId: {
      id = app.resources.R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = app.resources.R.id.sourceImageView;
      ImageView sourceImageView = ViewBindings.findChildViewById(rootView, id);
      if (sourceImageView == null) {
        break missingId;
      }
      id = app.resources.R.id.videoPlayer;
      StyledPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }
      id = app.resources.R.id.drawingCanvas;
      DrawingView drawingCanvas = ViewBindings.findChildViewById(rootView, id);
      if (drawingCanvas == null) {
        break missingId;
      }
      id = app.resources.R.id.overlayResultImageView;
      ImageView overlayResultImageView = ViewBindings.findChildViewById(rootView, id);
      if (overlayResultImageView == null) {
        break missingId;
      }
      id = app.resources.R.id.overlayViewsContainer;
      FrameLayout overlayViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayViewsContainer == null) {
        break missingId;
      }
      id = app.resources.R.id.overlayRemovePanel;
      ImageView overlayRemovePanel = ViewBindings.findChildViewById(rootView, id);
      if (overlayRemovePanel == null) {
        break missingId;
      }
      id = app.resources.R.id.controlsBackground;
      View controlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (controlsBackground == null) {
        break missingId;
      }
      id = app.resources.R.id.primaryDivider;
      View primaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (primaryDivider == null) {
        break missingId;
      }
      id = app.resources.R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = app.resources.R.id.saveButton;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = app.resources.R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }
      id = app.resources.R.id.stickersButton;
      ImageView stickersButton = ViewBindings.findChildViewById(rootView, id);
      if (stickersButton == null) {
        break missingId;
      }
      id = app.resources.R.id.addTextButton;
      ImageView addTextButton = ViewBindings.findChildViewById(rootView, id);
      if (addTextButton == null) {
        break missingId;
      }
      id = app.resources.R.id.drawButton;
      ImageView drawButton = ViewBindings.findChildViewById(rootView, id);
      if (drawButton == null) {
        break missingId;
      }
      id = app.resources.R.id.drawControlsBackground;
      View drawControlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (drawControlsBackground == null) {
        break missingId;
      }
      id = app.resources.R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }
      id = app.resources.R.id.drawingWidthPicker;
      DrawingWidthPicker drawingWidthPicker = ViewBindings.findChildViewById(rootView, id);
      if (drawingWidthPicker == null) {
        break missingId;
      }
      id = app.resources.R.id.undoButton;
      ImageView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }
      id = app.resources.R.id.undoTextView;
      TextView undoTextView = ViewBindings.findChildViewById(rootView, id);
      if (undoTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.eraseButton;
      ImageView eraseButton = ViewBindings.findChildViewById(rootView, id);
      if (eraseButton == null) {
        break missingId;
      }
      id = app.resources.R.id.eraseTextView;
      TextView eraseTextView = ViewBindings.findChildViewById(rootView, id);
      if (eraseTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.drawDoneButton;
      ImageView drawDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (drawDoneButton == null) {
        break missingId;
      }
      id = app.resources.R.id.drawDoneTextView;
      TextView drawDoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (drawDoneTextView == null) {
        break missingId;
      }
      id = app.resources.R.id.textColorPickerView;
      ColorPickerView textColorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (textColorPickerView == null) {
        break missingId;
      }
      id = app.resources.R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      id = app.resources.R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      // Reached only when all 27 children were found. The cast then requires the root to be a
      // FrameLayout, or it throws ClassCastException.
      return new FragmentMediaEditBinding((FrameLayout) rootView, contentLayout, sourceImageView, videoPlayer, drawingCanvas, overlayResultImageView, overlayViewsContainer, overlayRemovePanel, controlsBackground, primaryDivider, closeButton, saveButton, doneButton, stickersButton, addTextButton, drawButton, drawControlsBackground, colorPickerView, drawingWidthPicker, undoButton, undoTextView, eraseButton, eraseTextView, drawDoneButton, drawDoneTextView, textColorPickerView, progressLayout, loadingBar);
    }
    // getResourceName converts the failed id into its full resource name; it throws
    // Resources.NotFoundException if the id does not exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
