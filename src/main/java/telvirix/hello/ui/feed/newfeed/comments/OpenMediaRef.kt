/*
 * Passes a post item and media index to the fragment's openMedia, unchanged.
 */
package telvirix.hello.ui.feed.newfeed.comments

import postitems.PostItem

internal class OpenMediaRef(
    private val fragment: PostCommentsFragment
) : (PostItem, Int) -> Unit {
    override fun invoke(item: PostItem, index: Int) {
        fragment.openMedia(
            item,
            index
        )
    }
}
