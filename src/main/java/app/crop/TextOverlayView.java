/*
 * Editable text overlay for the media editor that the user can type into, drag, pinch-scale and
 * rotate. Touch input reaches it only through handleTouchEvent, which feeds the scale detector,
 * the rotation TouchHelper and the inner drag handler in that order; its own onTouchEvent consumes
 * nothing. These handlers share the posX, posY, scale and rotation fields. applyTransform writes
 * them onto the view and resizes the text to scale times 36 sp. Losing focus turns editing off
 * through onEditableListener, and restore rebuilds position, text and color from a saved model.
 */
package app.crop;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.res.ResourcesCompat;

import app.loading.ViewExtensionsKt;
import app.resources.ColorResources;
import app.resources.FontResources;
import app.resources.StringResources;

import telvirix.hello.core.model.media.MediaRestorationModel;
import telvirix.hello.core.ui.base.customview.SafeEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import touch.TouchHelper;
import touch.TouchableView;

public final class TextOverlayView extends SafeEditText implements TouchableView {
    public static final TextOverlayCompanion Companion = new TextOverlayCompanion(null);
    public static final int DEFAULT_PADDING;
    private final ScaleGestureDetector scaleDetector;
    private final TouchHelper dragHelper;
    private final TextDragHandler dragHandler;
    /**
     * Inner padding of 10 dp converted to pixels and applied on all four sides.
     */
    private final int padding;
    private Function1 onDragListener;
    /**
     * Called with false when the view loses focus; it defaults to a no-op.
     */
    private Function1 onEditableListener;
    private float scale;
    private float posX;
    private float posY;
    private float rotation;

    /** Built in code (the media editor adds overlays itself). */
    public TextOverlayView(@NotNull Context context) {
        this(context, null);
    }

    public TextOverlayView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.padding = (int) ViewExtensionsKt.dpToPx(this, 10.0F);
        ScaleGestureDetector detector = new ScaleGestureDetector(context, new TextScaleListener());
        this.scaleDetector = detector;
        TouchHelper helper = new TouchHelper();
        final class RotationCallback extends Lambda implements Function1 {
            RotationCallback() {
                super(1);
            }

            public final void apply(float rotationDelta) {
                // Rotation changes only for values above 0.1 in magnitude; the transform is
                // reapplied in both cases.
                if (Math.abs(rotationDelta) > 0.1F)
                    TextOverlayView.this.rotation = rotationDelta;
                TextOverlayView.this.applyTransform();
            }

            @Override
            public Object invoke(Object value) {
                apply(((Number) value).floatValue());
                return Unit.INSTANCE;
            }
        }
        helper.setCallback((Function1) (new RotationCallback()));
        this.dragHelper = helper;
        this.dragHandler = new TextDragHandler();
        this.scale = 1.0F;
        this.onDragListener = (Function1) NoOpTextDragCallback.INSTANCE;
        this.onEditableListener = (Function1) NoOpTextEditableCallback.INSTANCE;

        // When the view loses focus it stops being clickable and reports that editing has ended;
        // gaining focus triggers nothing here.
        this.setOnFocusChangeListener((OnFocusChangeListener) (new OnFocusChangeListener() {

            public final void onFocusChange(View view, boolean it) {
                if (!it) {
                    TextOverlayView.this.setClickable(false);
                    TextOverlayView.this.getOnEditableListener().invoke(false);

                }

            }
        }));
        setHint(StringResources.hintText);
        // Unit 2 is scaled pixels (sp), and 36 sp is the base size that applyTransform and restore
        // multiply by scale.
        setTextSize(2, 36.0F);
        this.setTypeface(ResourcesCompat.getFont(context, FontResources.overlayFont));
        // Hint and text share one color, so the placeholder looks like the text that replaces it.
        this.applyTextColor(ViewExtensionsKt.getColor(this, ColorResources.textColor));
        // Color 0 is fully transparent, so only the text shows over the media.
        this.setBackgroundColor(0);
        this.setPadding(TextOverlayView.this.padding, this.padding, this.padding, this.padding);

        // The keyboard offers a Done action and capitalizes the first letter of each sentence.
        this.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // Input longer than 1000 characters is cut off by the filter.
        this.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(1000)});
    }

    public TextOverlayView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public final int getTextColor() {
        // Returns the color for the default state, which applyTextColor sets for both text and
        // hint.
        return this.getTextColors().getDefaultColor();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void handleTouchEvent(@NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.scaleDetector.onTouchEvent(event);
        this.dragHelper.handleTouch(this, event);
        this.dragHandler.handle(event);
    }

    private void applyTransform() {
        // Zero duration applies the transform at once. The start action also sets the font size to
        // scale times 36 sp, for example 54 sp at scale 1.5.
        this.animate().x(this.posX).y(this.posY).rotation(this.rotation).scaleX(this.scale).scaleY(this.scale).withStartAction((Runnable) (new Runnable() {
            public final void run() {
                TextOverlayView.this.setTextSize(2, TextOverlayView.this.scale * 36.0F);
            }
        })).setDuration(0L).start();
    }

    /**
     * The model must be a Text; any other subtype throws ClassCastException at the cast, after the
     * transform fields have already been set.
     */
    public void restore(@NotNull MediaRestorationModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        this.posX = model.getX();
        this.posY = model.getY();
        this.scale = model.getScale();
        this.rotation = model.getRotation();
        this.setX(model.getX());
        this.setY(model.getY());
        this.setScaleX(model.getScale());
        this.setScaleY(model.getScale());
        this.setRotation(model.getRotation());
        MediaRestorationModel.Text textModel = (MediaRestorationModel.Text) model;
        this.setText(textModel.getText());
        this.applyTextColor(textModel.getColor());
        // Font size follows the restored scale in the same way as applyTransform; for example,
        // scale 2 gives 72 sp.
        this.setTextSize(2, textModel.getScale() * 36.0F);
    }

    @NotNull
    public final Function1 getOnDragListener() {
        return this.onDragListener;
    }

    public final void setOnDragListener(@NotNull Function1<? super Boolean, kotlin.Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onDragListener = listener;
    }

    @NotNull
    public final Function1 getOnEditableListener() {
        return this.onEditableListener;
    }

    public final void setOnEditableListener(@NotNull Function1<? super Boolean, kotlin.Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onEditableListener = listener;
    }

    public final void applyTextColor(int color) {
        this.setTextColor(color);
        this.setHintTextColor(color);
    }

    static {
        DEFAULT_PADDING = 8;
    }

    public static final class TextOverlayCompanion {
        private TextOverlayCompanion() {
        }

        public TextOverlayCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final class TextScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        public boolean onScale(@NotNull ScaleGestureDetector detector) {
            Intrinsics.checkNotNullParameter(detector, "detector");
            // Scale is multiplied, so factors 0.8 and then 1.25 leave it at 1.0.
            TextOverlayView.this.scale *= detector.getScaleFactor();
            TextOverlayView.this.applyTransform();
            return true;
        }

        public boolean onScaleBegin(@NotNull ScaleGestureDetector detector) {
            Intrinsics.checkNotNullParameter(detector, "detector");
            return true;
        }

        public void onScaleEnd(@NotNull ScaleGestureDetector detector) {
            Intrinsics.checkNotNullParameter(detector, "detector");
        }


    }

    private final class TextDragHandler {
        /**
         * Largest step between two events, 100 dp converted to pixels, that still moves the view.
         */
        private final float dragThreshold = ViewExtensionsKt.dpToPx(TextOverlayView.this, 100.0F);
        private float startX;
        private float startY;
        private float offsetX;
        private float offsetY;

        public final boolean handle(@NotNull MotionEvent event) {
            Intrinsics.checkNotNullParameter(event, "ev");
            // Each forwarded touch clears focus, which fires the focus listener and ends editing.
            TextOverlayView.this.clearFocus();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    TextOverlayView.this.getOnDragListener().invoke(true);
                    this.startX = event.getX();
                    this.startY = event.getY();
                    // The offset keeps the grab point under the finger: view y 500 and raw y 540
                    // give -40, so raw y 600 moves posY to 560.
                    this.offsetX = TextOverlayView.this.getX() - event.getRawX();
                    this.offsetY = TextOverlayView.this.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = event.getX() - this.startX;
                    float deltaY = event.getY() - this.startY;
                    // The view moves only when no pinch or rotation is active and the step is
                    // under the threshold on both axes.
                    if (!TextOverlayView.this.scaleDetector.isInProgress() && !TextOverlayView.this.dragHelper.isActive() && Math.abs(deltaX) < this.dragThreshold && Math.abs(deltaY) < this.dragThreshold) {
                        TextOverlayView.this.posX = event.getRawX() + this.offsetX;
                        TextOverlayView.this.posY = event.getRawY() + this.offsetY;

                        TextOverlayView.this.applyTransform();
                        // The start point is updated only after a move is applied, so after a
                        // skipped event the next step is measured from the last applied one.
                        this.startX = event.getX();
                        this.startY = event.getY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Signals the end of the drag and resets the start point for the next gesture.
                    TextOverlayView.this.getOnDragListener().invoke(false);
                    this.startX = 0.0F;
                    this.startY = 0.0F;
                    break;
            }

            return true;
        }
    }
}
