/*
 * Item animator for a RecyclerView that gives post rows with no comments their own removal
 * animation and leaves every other removal to the parent FadeInAnimator. For such a row, it
 * animates the view's alpha and scale and reports the start and finish. When the animation ends,
 * it restores the view's properties so the recycled view is shown normally.
 */
package app.feed.comments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapters.PostDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class FeedItemRemoveAnimator extends jp.wasabeef.recyclerview.animators.FadeInAnimator {
    
    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if ((holder instanceof PostDelegate.PostViewHolder)) {
            PostDelegate.PostViewHolder postHolder = (PostDelegate.PostViewHolder) holder;
            // Only a PostViewHolder whose item has exactly zero comments takes this path. Any
            // other holder, or a post with one or more comments, goes to the parent's removal at
            // the end.
            if (postHolder.getItem().getCommentCount() == 0) {
                final View view = postHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                ViewPropertyAnimator viewAnimator = view.animate();
                // Fades to transparent and shrinks to 20% over getRemoveDuration(), which is 300 ms.
                viewAnimator.setDuration(getRemoveDuration()).alpha(0.0f).scaleX(0.2f).scaleY(0.2f)
                  .setListener(new AnimatorListenerAdapter() {
                      @Override
                      public void onAnimationStart(Animator animator) {
                          Intrinsics.checkNotNullParameter(animator, "animator");
                          FeedItemRemoveAnimator.this.dispatchRemoveStarting(holder);
                      }
                      @Override
                      public void onAnimationEnd(Animator animator) {
                          Intrinsics.checkNotNullParameter(animator, "animator");
                          // The ViewPropertyAnimator belongs to the view, so the listener is
                          // cleared here. Otherwise it would fire again for later animations on
                          // the same recycled view.
                          viewAnimator.setListener(null);
                          // Resets alpha and scale to 1; the view is reused, and without this it
                          // would reappear faded and shrunk.
                          view.setAlpha(1.0f);
                          view.setScaleX(1.0f);
                          view.setScaleY(1.0f);
                          FeedItemRemoveAnimator.this.dispatchRemoveFinished(holder);
                          // Removing the holder from the removal list before checking isRunning()
                          // lets the last finished animation report that all animations are done.
                          FeedItemRemoveAnimator.this.getRemoveAnimations().remove(holder);
                          if (!FeedItemRemoveAnimator.this.isRunning()) FeedItemRemoveAnimator.this.dispatchAnimationsFinished();
                      }
                  }).start();
                return;
            }
        }
        super.animateRemoveImpl(holder);
    }
    
    @Override
    public long getRemoveDuration() {
        return 300L;
    }
}
