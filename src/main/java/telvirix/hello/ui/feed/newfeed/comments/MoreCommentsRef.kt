/*
 * Forwards each clicked more-comments item to the view model's onMoreClicked unchanged.
 */
package telvirix.hello.ui.feed.newfeed.comments

import postitems.MoreCommentsItem

internal class MoreCommentsRef(
    private val viewModel: PostCommentsViewModel
) : (MoreCommentsItem) -> Unit {
    override fun invoke(p1: MoreCommentsItem) {
        viewModel.onMoreClicked(p1)
    }
}
