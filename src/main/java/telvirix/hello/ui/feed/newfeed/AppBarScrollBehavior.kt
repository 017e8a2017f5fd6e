/*
 * Lets the app bar be dragged only while the feed list sits at its very top, with a vertical
 * scroll offset of 0.
 */
package telvirix.hello.ui.feed.newfeed

import binding.FeedBinding
import com.google.android.material.appbar.AppBarLayout

class AppBarScrollBehavior(
    private val binding: FeedBinding
) : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return binding.feedList.computeVerticalScrollOffset() == 0
    }
}
