/*
 * Adapts an untyped list callback into the view model's onItemShown call.
 */
package telvirix.hello.ui.feed.newfeed.comments

internal class CommentsRangeRef(
    private val viewModel: PostCommentsViewModel
) : (List<*>) -> Unit {
    override fun invoke(p1: List<*>) {
        // Erasure means the list's elements are not checked by this cast.
        @Suppress("UNCHECKED_CAST")
        viewModel.onItemShown(p1 as List<sections.ListItem>)
    }
}
