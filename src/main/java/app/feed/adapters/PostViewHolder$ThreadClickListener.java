/*
 * Handles a click on the thread subtitle of a post. When the post belongs to a thread, it passes
 * the thread id to the controller's onThreadClick callback. It does nothing when there is no
 * thread, the weakly held controller has been collected, or the callback is unset.
 * bindClickListeners wraps it in a 300 ms DebouncedClickListener.
 */
package app.feed.adapters;

import android.view.View;

import postitems.PostItem;
import app.comments.FeedController;

import telvirix.hello.core.model.thread.SimpleThreadModel;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public final class PostViewHolder$ThreadClickListener implements View.OnClickListener {
    final PostItem item;
    final PostViewHolder holder;

    public PostViewHolder$ThreadClickListener(PostItem item, PostViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        SimpleThreadModel thread = item.getThread();
        if (thread != null) {
            long threadId = thread.getId();
            FeedController controller = (FeedController) ((WeakReference) PostViewHolder.getPostActionListeners(holder).invoke()).get();
            if (controller != null) {
                Function1 onThreadClick = controller.getOnThreadClick();
                if (onThreadClick != null) {
                    onThreadClick.invoke(threadId);
                }
            }
        }
    }
}
