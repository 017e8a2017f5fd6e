/*
 * Click handler that marks the sheet open in threadsViewModel.
 */
package telvirix.hello.ui.feed.newfeed

class SheetOpenAction(
    private val fragment: MainFeedFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.threadsViewModel.setSheetOpen(true)
    }
}
