/*
 * Image overlay that the user can drag, pinch-scale and rotate inside the media editor. Each event
 * passed to handleTouchEvent goes to three handlers in turn: the scale detector, the TouchHelper
 * that reports rotation, and the inner drag handler. All three write to the shared posX, posY,
 * scale and rotation fields and then call applyTransform, which pushes the whole set onto the view
 * at once. restore fills the same fields from a saved model.
 */
package app.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.loading.ViewExtensionsKt;

import telvirix.hello.core.model.media.MediaRestorationModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import touch.TouchHelper;
import touch.TouchableView;

public final class StickerOverlayView extends AppCompatImageView implements TouchableView {
    private final ScaleGestureDetector scaleDetector;
    private final TouchHelper dragHelper;
    private final StickerDragHandler dragHandler;
    /**
     * Called with true when a touch starts and false when it ends; it defaults to a no-op.
     */
    private Function1 onDragListener;

    /**
     * Current transform, kept apart from the view's own properties so each update applies all four
     * values together.
     */
    private float scale;
    private float posX;
    private float posY;
    private float rotation;

    /** Built in code (the media editor adds overlays itself). */
    public StickerOverlayView(@NotNull Context context) {
        this(context, null);
    }

    public StickerOverlayView(@NotNull Context context,
                              @Nullable AttributeSet attr) {
        super(context, attr);
        Intrinsics.checkNotNullParameter(context, "context");
        ScaleGestureDetector detector = new ScaleGestureDetector(context, new StickerScaleListener());
        // With quick scale off, a double-tap-and-drag does not scale; only a two-finger pinch
        // does.
        detector.setQuickScaleEnabled(false);
        this.scaleDetector = detector;
        TouchHelper helper = new TouchHelper();
        final class RotationCallback extends Lambda implements Function1 {
            RotationCallback() {
                super(1);
            }

            public final void apply(float gestureRotation) {
                // Values of 0.1 or less in magnitude keep the previous rotation, but the transform
                // is reapplied either way.
                if (Math.abs(gestureRotation) > 0.1F)
                    StickerOverlayView.this.rotation = gestureRotation;
                StickerOverlayView.this.applyTransform();
            }

            @Override
            public Object invoke(Object value) {
                apply(((Number) value).floatValue());
                return Unit.INSTANCE;
            }
        }
        helper.setCallback((Function1) (new RotationCallback()));
        this.dragHelper = helper;
        this.dragHandler = new StickerDragHandler();
        // Starts unscaled; position and rotation stay at zero until a drag, gesture or restore
        // changes them.
        this.scale = 1.0F;
        this.onDragListener = (Function1) NoOpStickerDragCallback.INSTANCE;
    }

    public StickerOverlayView(Context context, AttributeSet attr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attr);
    }

    @NotNull
    public final Function1 getOnDragListener() {
        return this.onDragListener;
    }

    public final void setOnDragListener(@NotNull Function1<? super Boolean, kotlin.Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onDragListener = listener;
    }

    @Override
    public void handleTouchEvent(@NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Order matters: the drag handler reads the detector's and helper's state, which the first
        // two calls have just updated for this event.
        this.scaleDetector.onTouchEvent(event);
        this.dragHelper.handleTouch(this, event);
        this.dragHandler.handle(event);
    }

    private void applyTransform() {
        // Zero duration makes the animator apply all values right away, so the view jumps to the
        // stored transform.
        this.animate().x(this.posX).y(this.posY).rotation(this.rotation).scaleX(this.scale).scaleY(this.scale).setDuration(0L).start();
    }

    /**
     * The model must be a Sticker; any other subtype throws ClassCastException at the cast below,
     * after the transform has already been set.
     */
    public void restore(@NotNull MediaRestorationModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // The fields are set along with the view properties so the next gesture continues from the
        // restored transform and not from zero.
        this.posX = model.getX();
        this.posY = model.getY();
        this.scale = model.getScale();
        this.rotation = model.getRotation();
        this.setX(model.getX());
        this.setY(model.getY());
        this.setScaleX(model.getScale());
        this.setScaleY(model.getScale());
        this.setRotation(model.getRotation());
        this.setImageBitmap(((MediaRestorationModel.Sticker) model).getBitmap());
    }

    /**
     * Обработчик масштабирования изображения
     * Вызывается при обнаружении ScaleGestureDetector жеста Pinch
     */
    private final class StickerScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        public boolean onScale(ScaleGestureDetector detector) {
            Intrinsics.checkNotNullParameter(detector, "detector");
            // Scale is multiplied, so two pinch steps with factors 1.2 and 1.5 take it from 1.0 to
            // 1.8.
            StickerOverlayView.this.scale *= detector.getScaleFactor();
            StickerOverlayView.this.applyTransform();
            return true;
        }

        public boolean onScaleBegin(@NotNull ScaleGestureDetector detector) {
            Intrinsics.checkNotNullParameter(detector, "detector");
            // Returning true lets the detector keep sending onScale for this gesture.
            return true;
        }

        public void onScaleEnd(@NotNull ScaleGestureDetector detector) {
            Intrinsics.checkNotNullParameter(detector, "detector");
        }
    }

    private final class StickerDragHandler {
        /**
         * Largest finger step between two events, 100 dp converted to pixels, that still counts as
         * a drag; larger jumps are skipped.
         */
        private final float dragThreshold;
        private float startX;
        private float startY;
        private float offsetX;
        private float offsetY;

        public StickerDragHandler() {
            this.dragThreshold = ViewExtensionsKt.dpToPx(StickerOverlayView.this, 100.0F);
        }

        public final boolean handle(@NotNull MotionEvent event) {
            Intrinsics.checkNotNullParameter(event, "ev");
            // Any forwarded touch clears focus from this view.
            StickerOverlayView.this.clearFocus();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    StickerOverlayView.this.getOnDragListener().invoke(true);
                    this.startX = event.getX();
                    this.startY = event.getY();
                    // Offset between the view's position and the raw screen point, which keeps the
                    // grab point under the finger during a move. Example: view x 200 and raw x 260
                    // give an offset of -60, so moving to raw x 300 sets posX to 240.
                    this.offsetX = StickerOverlayView.this.getX() - event.getRawX();
                    this.offsetY = StickerOverlayView.this.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = event.getX() - this.startX;
                    float deltaY = event.getY() - this.startY;
                    // The view moves only when no pinch or rotation is running and the step since
                    // the last event is under the threshold on both axes.
                    if (!StickerOverlayView.this.scaleDetector.isInProgress() && !StickerOverlayView.this.dragHelper.isActive() && Math.abs(deltaX) < this.dragThreshold && Math.abs(deltaY) < this.dragThreshold) {
                        StickerOverlayView.this.posX = event.getRawX() + this.offsetX;
                        StickerOverlayView.this.posY = event.getRawY() + this.offsetY;
                        StickerOverlayView.this.applyTransform();
                    }
                    // Each step is measured from the last event, so a step skipped during a pinch
                    // leaves no stale start behind.
                    this.startX = event.getX();
                    this.startY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Ends the drag for the listener and resets the start point for the next
                    // gesture.
                    StickerOverlayView.this.getOnDragListener().invoke(false);
                    this.startX = 0.0F;
                    this.startY = 0.0F;
                    break;
            }
            return true;
        }
    }
}
