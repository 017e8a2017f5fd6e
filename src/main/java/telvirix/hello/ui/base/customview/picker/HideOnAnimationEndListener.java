/*
 * Animator listener that makes the binding's imageFirst INVISIBLE once an animation ends;
 * FriendsPickerView attaches it to the closing circular reveal. The other callbacks only check
 * their argument.
 */
package telvirix.hello.ui.base.customview.picker;

import android.animation.Animator;

import app.binding.IconRowBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HideOnAnimationEndListener implements Animator.AnimatorListener {
    final IconRowBinding binding;

    public HideOnAnimationEndListener(IconRowBinding iconRowBinding) {
        this.binding = iconRowBinding;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        this.binding.imageFirst.setVisibility(4);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
