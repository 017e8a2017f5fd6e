/*
 * Reports whether the mentions list is showing by reading the recycler view's visibility. It lets
 * callers hide the list through the fragment's mention view model, but never shows the list
 * itself.
 */
package telvirix.hello.ui.feed.newfeed.comments

import android.view.View
import app.binding.PostCommentsBinding
import listeners.MentionsVisibilityListener

internal class MentionsVisibilityController(
    private val binding: PostCommentsBinding,
    private val fragment: PostCommentsFragment
) : MentionsVisibilityListener {
    override val isMentionsVisible: Boolean
        get() {
            val mentionsRecycler =
                binding.mentionsRecyclerView
            return mentionsRecycler.visibility ==
                View.VISIBLE
        }

    override fun setMentionsVisible(visible: Boolean) {
        // Requests to show are ignored. Hiding calls hideMentions only while the list is visible,
        // so repeated hides do nothing.
        if (!visible) {
            val mentionsRecycler =
                binding.mentionsRecyclerView
            if (mentionsRecycler.visibility ==
                View.VISIBLE
            ) {
                PostCommentsFragment.mentionViewModelOf(fragment)
                    .hideMentions()
            }
        }
    }
}
