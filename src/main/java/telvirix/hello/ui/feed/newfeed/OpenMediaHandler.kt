/*
 * Callback that passes the clicked post item and its position on to the fragment's openMedia.
 */
package telvirix.hello.ui.feed.newfeed

import postitems.PostItem

class OpenMediaHandler(private val fragment: MainFeedFragment) : (PostItem, Int) -> Unit {
    override fun invoke(item: PostItem, position: Int) = fragment.openMedia(item, position)
}
