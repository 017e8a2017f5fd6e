/*
 * Vertical slider view that picks a stroke width between 2dp and 20dp. onTouchEvent turns a
 * touch's y into a clamped fraction of the view height through yToFraction, redraws, and passes
 * getSize to the listener. onDraw paints a translucent track, two end caps and a handle circle at
 * fraction times height. While a move gesture is in progress it also paints a rounded preview bar
 * whose thickness equals the chosen width. The fraction is the only state shared by drawing,
 * sizing and touch handling.
 */
package telvirix.hello.ui.media.camera.editing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.loading.ViewExtensionsKt;

import kotlin.jvm.functions.Function1;

public final class DrawingWidthPicker extends View {
    private final float minWidth = ViewExtensionsKt.dpToPx(this, 2f);
    private final float maxWidth = ViewExtensionsKt.dpToPx(this, 20f);
    private final float trackWidth = ViewExtensionsKt.dpToPx(this, 5f);
    private final float handleGap = ViewExtensionsKt.dpToPx(this, 9f);
    private final float handleWidth = ViewExtensionsKt.dpToPx(this, 52f);
    private final float endCapRadius = ViewExtensionsKt.dpToPx(this, 10f);
    /**
     * Width of the left column that holds the track and accepts touches; it equals one end-cap
     * diameter, so the track and circles are centred at half of it.
     */
    private final float touchAreaWidth = endCapRadius * 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle position as a fraction of view height; it starts centred, which maps to 11dp.
     */
    private float fraction = 0.5f;
    private boolean dragging = false;
    /**
     * The default is a do-nothing function, so onTouchEvent can call invoke before any listener is
     * set.
     */
    private Function1 onWidthChangeListener = DefaultWidthListener.INSTANCE;

    public DrawingWidthPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingWidthPicker(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    public final Function1 getOnWidthChangeListener() {
        return onWidthChangeListener;
    }

    public final float getSize(){
        // The top of the view gives the widest stroke: fraction 0 yields maxWidth and fraction 1
        // yields minWidth, e.g. fraction 0.5 gives 2dp + 0.5 * 18dp = 11dp.
        return minWidth + (1f - fraction) * (maxWidth - minWidth);
    }

    @Override
    protected void onDraw(Canvas canvas){
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAlpha(128);

        // The track is centred horizontally in the touch column and inset by half an end-cap
        // radius at the top and bottom.
        canvas.drawRect(
            (touchAreaWidth - trackWidth) / 2,
            endCapRadius / 2,
            touchAreaWidth - (touchAreaWidth - trackWidth) / 2,
            getHeight() - endCapRadius / 2,
            paint
        );

        paint.setAlpha(255);
        canvas.drawCircle(touchAreaWidth / 2, endCapRadius, endCapRadius, paint);
        canvas.drawCircle(touchAreaWidth / 2, getHeight() - endCapRadius, endCapRadius, paint);

        float handleCY = fraction * getHeight();
        canvas.drawCircle(touchAreaWidth / 2, handleCY, endCapRadius, paint);

        // The preview is drawn only during a move; its height is the chosen width and its corner
        // radius half of that, so it is drawn as a pill.
        if (dragging){
            float handleLeft = touchAreaWidth + handleGap;
            float handleRight = handleLeft + handleWidth;
            canvas.drawRoundRect(
                handleLeft,
                handleCY - getSize() / 2,
                handleRight,
                handleCY + getSize() / 2,
                getSize() / 2,
                getSize() / 2,
                paint
            );
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        int action = event.getAction();
        // A down press to the right of the touch column goes to View's default handling, so a drag
        // can only start on the track; dragging keeps its old value in that case.
        if (action == MotionEvent.ACTION_DOWN && event.getX() > touchAreaWidth){
            return super.onTouchEvent(event);
        } else {
            // Only MOVE sets dragging; DOWN and UP clear it, so the preview disappears on release.
            dragging = action == MotionEvent.ACTION_MOVE;
        }
        // Down, move and up all update the position and notify the listener, so a plain tap also
        // picks a width.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE){
            fraction = yToFraction(event.getY());
            invalidate();
            onWidthChangeListener.invoke(getSize());
            return true;
        }
        return super.onTouchEvent(event);
    }

    public final void setOnWidthChangeListener(Function1<? super Float, kotlin.Unit> onWidthChangeListener) {
        this.onWidthChangeListener = onWidthChangeListener;
    }

    // Clamps y to the track between the end caps and maps it to a fraction of the view height.
    private float yToFraction(float y){
        float topY = endCapRadius;
        float bottomY = getHeight() - endCapRadius;
        if (y > bottomY){
            y = bottomY;
        } else if (y < topY){
            y = topY;
        }

        // This equals y / height; e.g. with height 200 and cap radius 20, y = 5 is clamped to 20,
        // giving 0.1. Because of the clamp, fraction stays between radius/height and (height -
        // radius)/height.
        return 1 - (getHeight() - y) / getHeight();
    }
}
