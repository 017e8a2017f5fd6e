/*
 * Adapts a no-argument Kotlin function into an Animator listener that invokes it when the
 * animation ends and ignores the start, repeat and cancel callbacks.
 */
package app.onboarding;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class ActionOnEndListener implements Animator.AnimatorListener {

    final Function0 action;

    public ActionOnEndListener(Function0 action) {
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
