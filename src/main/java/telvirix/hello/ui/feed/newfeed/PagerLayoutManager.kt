/*
 * Horizontal pager layout manager whose smooth scroll ignores NO_POSITION, jumps first to a target
 * that has no bound view holder, then posts a PagerScrollRunnable that runs the centering scroll.
 */
package telvirix.hello.ui.feed.newfeed

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.FeedBinding

class PagerLayoutManager(
    private val fragment: MainFeedFragment,
    private val binding: FeedBinding,
    context: Context
) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    override fun smoothScrollToPosition(
        view: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        if (position != RecyclerView.NO_POSITION) {
            // The instant jump happens only when the target's view holder is not bound; the posted
            // runnable runs later from the view's message queue.
            if (fragment.binding.pagerList.findViewHolderForAdapterPosition(position) == null) {
                fragment.binding.pagerList.scrollToPosition(position)
            }
            fragment.binding.pagerList.post(
                PagerScrollRunnable(binding, fragment, view, position, this)
            )
        }
    }
}
