/*
 * A ConstraintLayout that clips its drawing to a rounded rectangle, with a separate radius for
 * each corner, and sets a rounded outline provider. The radii are read from XML attributes in the
 * constructor and can be changed later through the setters. The clip path is built in
 * onSizeChanged and rebuilt by each setter once it exists, and draw applies the clip only when a
 * path is present.
 */
package telvirix.hello.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ReactionStyleableAttrs;

import app.textfield.RoundRectOutlineProvider;

public final class RoundedConstraintLayout extends ConstraintLayout {

    /**
     * Corner radii in pixels, taken from dimension attributes or from the setters.
     */
    private int cornerTopLeftRadius;
    private int cornerTopRightRadius;
    private int cornerBottomRightRadius;
    private int cornerBottomLeftRadius;

    /**
     * Null until the first onSizeChanged call, and until then draw does no clipping.
     */
    private Path roundRectPath;

    public RoundedConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundedConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, ReactionStyleableAttrs.ROUNDED_CONSTRAINT_LAYOUT, 0, 0);
        // The general radius is the fallback for each corner attribute that is absent, and it is 0
        // when it is itself absent.
        int defaultStyledRadius = styledAttributes.getDimensionPixelSize(ReactionStyleableAttrs.CORNER_RADIUS, 0);
        cornerTopLeftRadius = styledAttributes.getDimensionPixelSize(ReactionStyleableAttrs.CORNER_TOP_LEFT_RADIUS, defaultStyledRadius);
        cornerTopRightRadius = styledAttributes.getDimensionPixelSize(ReactionStyleableAttrs.CORNER_TOP_RIGHT_RADIUS, defaultStyledRadius);
        cornerBottomRightRadius = styledAttributes.getDimensionPixelSize(ReactionStyleableAttrs.CORNER_BOTTOM_RIGHT_RADIUS, defaultStyledRadius);
        cornerBottomLeftRadius = styledAttributes.getDimensionPixelSize(ReactionStyleableAttrs.CORNER_BOTTOM_LEFT_RADIUS, defaultStyledRadius);
        int inset = styledAttributes.getDimensionPixelSize(ReactionStyleableAttrs.INSET, 0);

        // The outline radius is the largest of the general, top-left and bottom-left radii. For
        // example, a general radius of 8 with a top-left radius of 16 gives 16. The setters do not
        // change this outline.
        setOutlineProvider(new RoundRectOutlineProvider(Math.max(defaultStyledRadius, Math.max(cornerTopLeftRadius, cornerBottomLeftRadius)), inset));
        styledAttributes.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // The save and restore calls bracket the clip, so it applies only to this view's own
        // drawing.
        canvas.save();
        if (roundRectPath != null) {
            canvas.clipPath(roundRectPath);
        }

        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The clip path is built here from the current radii; the setters rebuild it at once.
        RectF rectF = new RectF(0f, 0f, w, h);
        roundRectPath = new Path();
        // Holds x and y radius pairs for each corner, clockwise from top-left, which is the order
        // Path.addRoundRect reads.
        float[] radii = new float[8];
        radii[0] = radii[1] = cornerTopLeftRadius;
        radii[2] = radii[3] = cornerTopRightRadius;
        radii[4] = radii[5] = cornerBottomRightRadius;
        radii[6] = radii[7] = cornerBottomLeftRadius;

        roundRectPath.addRoundRect(rectF, radii, Path.Direction.CW);
        roundRectPath.close();
    }

    public final void setCornerRadius(int radius) {
        this.cornerTopLeftRadius = radius;
        this.cornerTopRightRadius = radius;
        this.cornerBottomRightRadius = radius;
        this.cornerBottomLeftRadius = radius;

        // If no path exists yet, the first layout will build it with the new radii. Otherwise the
        // path is rebuilt now at the current size.
        if (roundRectPath != null) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        // Requests a redraw so the new clip shows.
        invalidate();
    }

    public final void setCornerTopLeftRadius(int radius) {
        this.cornerTopLeftRadius = radius;
        if (roundRectPath != null) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        invalidate();
    }

    public final void setCornerTopRightRadius(int radius) {
        this.cornerTopRightRadius = radius;
        if (roundRectPath != null) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        invalidate();
    }

    public final void setCornerBottomRightRadius(int radius) {
        this.cornerBottomRightRadius = radius;
        if (roundRectPath != null) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        invalidate();
    }

    public final void setCornerBottomLeftRadius(int radius) {
        this.cornerBottomLeftRadius = radius;
        if (roundRectPath != null) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        invalidate();
    }
}
