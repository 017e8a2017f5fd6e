/*
 * Opens a modal bottom sheet holding a ThreadLeaveDialog built for the edited thread's id.
 * Confirming leave or delete runs ThreadEditSheetContentAction, which finishes the navigation
 * chain and then resets to the root.
 */
package thread.details

import telvirix.hello.core.ui.navigation.AppRouter
import app.invite.ThreadLeaveDialog
import app.component2.AppComponent
import thread.ThreadEditViewModel

/** Opens the leave sheet for the edited thread */
class ThreadEditOpenSheetAction(
    private val viewModel: ThreadEditViewModel
) : () -> Unit {
    override fun invoke() {
        AppRouter.openModalBottomSheet(
            ThreadLeaveDialog.create(
                AppComponent.forThread(viewModel.thread.id),
                onLeaveOrDeleteConfirm = ThreadEditSheetContentAction
            )
        )
    }
}
