/*
 * A linear smooth scroller that moves at 1/densityDpi milliseconds per pixel, so 480 px on a 480
 * dpi screen takes 1 ms.
 */
package telvirix.hello.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SpeedySmoothScroller extends LinearSmoothScroller {

    SpeedySmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 1.0f / displayMetrics.densityDpi;
    }
}
