/*
 * Declares the typed view references and three nullable flags for a drawing editor layout built
 * with data binding, leaving the setters for those flags abstract. The static inflate methods go
 * through ViewDataBinding.inflateInternal with the drawingEditor layout, no parent and no
 * attaching, and return the concrete binding it creates. The protected constructor receives every
 * view already resolved and only stores it, so every public view field is final and set once.
 * Callers read the views directly and change the three flags through the setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import telvirix.hello.ui.media.camera.editing.ColorPickerView;
import telvirix.hello.ui.media.camera.editing.DrawingView;
import telvirix.hello.ui.media.camera.editing.DrawingWidthPicker;
import app.resources.LayoutIds;

/**
 * The class is abstract, so instances come only from inflateInternal; callers change the three
 * flags through the setters at the bottom.
 */
public abstract class DrawingEditorBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageButton saveButton;

    /**
     * colorPicker and paletteView are both ColorPickerView, but they are separate fields filled
     * from separate constructor arguments.
     */
    @NonNull
    public final ColorPickerView colorPicker;

    @NonNull
    public final View primaryDivider;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View secondaryDivider;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final ImageButton eraseButton;

    @NonNull
    public final View toolDivider;

    @NonNull
    public final ImageView imagePreview;

    @NonNull
    public final TextView widthLabel;

    @NonNull
    public final DrawingView drawingCanvas;

    @NonNull
    public final DrawingWidthPicker widthPicker;

    @NonNull
    public final ImageView undoIcon;

    @NonNull
    public final TextView sizeLabel;

    @NonNull
    public final ImageView redoIcon;

    @NonNull
    public final ImageView toolIcon;

    @NonNull
    public final ImageView gridIcon;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * Typed as ExoPlayer's StyledPlayerView, so this binding needs that library on the classpath.
     */
    @NonNull
    public final StyledPlayerView videoPlayer;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final LinearLayout toolbarLayout;

    @NonNull
    public final ImageButton colorButton;

    @NonNull
    public final ImageButton widthButton;

    @NonNull
    public final ColorPickerView paletteView;

    @NonNull
    public final ImageView brushIcon;

    @NonNull
    public final TextView strokeLabel;

    /**
     * Boxed, so null is a value distinct from false; this class itself never assigns the field.
     */
    protected Boolean drawingEnabled;

    protected Boolean colorPickerEnabled;

    protected Boolean widthPickerEnabled;

    /**
     * Argument order must match the fields exactly: several share a type (five ImageButton, six
     * ImageView, three TextView, three plain View), and a swap among them still compiles.
     */
    protected DrawingEditorBinding(@NonNull Object component,
                                   @NonNull View rootView,
                                   int localFieldCount,
                                   @NonNull ImageButton closeButton,
                                   @NonNull ImageButton saveButton,
                                   @NonNull ColorPickerView colorPicker,
                                   @NonNull View primaryDivider,
                                   @NonNull ConstraintLayout contentLayout,
                                   @NonNull View secondaryDivider,
                                   @NonNull Button submitButton,
                                   @NonNull ImageButton eraseButton,
                                   @NonNull View toolDivider,
                                   @NonNull ImageView imagePreview,
                                   @NonNull TextView widthLabel,
                                   @NonNull DrawingView drawingCanvas,
                                   @NonNull DrawingWidthPicker widthPicker,
                                   @NonNull ImageView undoIcon,
                                   @NonNull TextView sizeLabel,
                                   @NonNull ImageView redoIcon,
                                   @NonNull ImageView toolIcon,
                                   @NonNull ImageView gridIcon,
                                   @NonNull FrameLayout overlayFrame,
                                   @NonNull StyledPlayerView videoPlayer,
                                   @NonNull ProgressBar loadingBar,
                                   @NonNull LinearLayout toolbarLayout,
                                   @NonNull ImageButton colorButton,
                                   @NonNull ImageButton widthButton,
                                   @NonNull ColorPickerView paletteView,
                                   @NonNull ImageView brushIcon,
                                   @NonNull TextView strokeLabel) {
        // ViewDataBinding keeps the component and root view and uses localFieldCount to size its
        // tracking of observable fields.
        super(component, rootView, localFieldCount);
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.colorPicker = colorPicker;
        this.primaryDivider = primaryDivider;
        this.contentLayout = contentLayout;
        this.secondaryDivider = secondaryDivider;
        this.submitButton = submitButton;
        this.eraseButton = eraseButton;
        this.toolDivider = toolDivider;
        this.imagePreview = imagePreview;
        this.widthLabel = widthLabel;
        this.drawingCanvas = drawingCanvas;
        this.widthPicker = widthPicker;
        this.undoIcon = undoIcon;
        this.sizeLabel = sizeLabel;
        this.redoIcon = redoIcon;
        this.toolIcon = toolIcon;
        this.gridIcon = gridIcon;
        this.overlayFrame = overlayFrame;
        this.videoPlayer = videoPlayer;
        this.loadingBar = loadingBar;
        this.toolbarLayout = toolbarLayout;
        this.colorButton = colorButton;
        this.widthButton = widthButton;
        this.paletteView = paletteView;
        this.brushIcon = brushIcon;
        this.strokeLabel = strokeLabel;
    }

    /**
     * Delegates with the default component.
     */
    @NonNull
    public static DrawingEditorBinding inflateDefault(@NonNull LayoutInflater inflater) {
        // DataBindingUtil.getDefaultComponent returns the component set for the whole app, which
        // may be null; inflateWithComponent accepts null.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DrawingEditorBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // With a null parent and false, the root is created without layout parameters from a
        // parent and is left detached for the caller to add.
        return inflateInternal(
                inflater,
                LayoutIds.drawingEditor,
                null,
                false,
                component
        );
    }

    /**
     * Takes a nullable Boolean, matching the boxed field above.
     */
    public abstract void setDrawingEnabled(@Nullable Boolean drawingEnabled);

    public abstract void setColorPickerEnabled(@Nullable Boolean colorPickerEnabled);

    public abstract void setWidthPickerEnabled(@Nullable Boolean widthPickerEnabled);
}
