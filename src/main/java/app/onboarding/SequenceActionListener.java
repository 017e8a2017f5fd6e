/*
 * Wraps a no-argument function as an Animator listener whose only action is to invoke it from
 * onAnimationEnd; animateTextChange uses it to report that its set finished.
 */
package app.onboarding;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class SequenceActionListener implements Animator.AnimatorListener {

    final Function0 action;

    public SequenceActionListener(Function0 action) {
        this.action = action;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        action.invoke();
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }
}
