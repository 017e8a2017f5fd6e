/*
 * Same effect as SheetOpenAction: invoking it sets the sheet open.
 */
package telvirix.hello.ui.feed.newfeed

class SheetPanelAction(
    private val fragment: MainFeedFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.threadsViewModel.setSheetOpen(true)
    }
}
