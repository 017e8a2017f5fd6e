/*
 * Static helpers that fade a view's alpha from its current value, or blend a text view's colour
 * between two packed ARGB ints over a duration.
 */
package animations;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

/** The picker tab's (FriendsPickerView) state animations: alpha fades and a text colour blend. */
public final class ViewAnimations {
    private ViewAnimations() {
    }

    public static void fadeIn(View view, long duration) {
        view.animate().alpha(1f).setDuration(duration).start();
    }

    public static void fadeOut(View view, long duration) {
        view.animate().alpha(0f).setDuration(duration).start();
    }

    /**
     * ArgbEvaluator blends each colour channel separately; every frame's blended Integer is
     * applied as the text colour.
     */
    public static void animateTextColor(final TextView view, int fromColor, int toColor, long duration) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> view.setTextColor((Integer) a.getAnimatedValue()));
        animator.start();
    }
}
