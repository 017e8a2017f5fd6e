/*
 * An image span that centers its drawable on the vertical middle of the font's ascent-to-descent
 * box. getSize widens the line metrics to fit the drawable around that middle, and draw translates
 * the canvas so the drawable lands there.
 */
package app.loading;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import kotlin.jvm.internal.Intrinsics;

public final class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
        Intrinsics.checkNotNullParameter(drawable, "drawable");
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Drawable d = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // Moves from baseline y to the font box middle, then up half the drawable height. Example:
        // y=100, ascent=-30, descent=10 gives 110-20=90, and a 40-high drawable starts at 70,
        // spanning 70 to 110.
        int transY = y + fmPaint.descent;
        transY -= (fmPaint.descent - fmPaint.ascent) / 2;
        transY -= (d.getBounds().bottom - d.getBounds().top) / 2;

        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(text, "text");
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        Intrinsics.checkNotNullExpressionValue(rect, "getBounds(...)");

        // With fm given, the line metrics are reset around the font middle. Example: ascent -30
        // and descent 10 give centerY -10, and a 40-high drawable yields ascent and top -30,
        // descent and bottom 10.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int centerY = fmPaint.ascent + fontHeight / 2;
            int drawable_h = rect.bottom - rect.top;
            fm.ascent = centerY - drawable_h / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drawable_h / 2;
            fm.descent = fm.bottom;
        }

        // The advance width is the right edge of the drawable's bounds.
        return rect.right;
    }
}
