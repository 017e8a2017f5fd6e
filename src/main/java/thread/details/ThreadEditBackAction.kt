package thread.details

import telvirix.hello.core.ui.navigation.AppRouter
import thread.ThreadEditViewModel

/** Back handler for thread editing: opens the bottom sheet on unsaved changes, else navigates back */
class ThreadEditBackAction(
    private val viewModel: ThreadEditViewModel,
) : () -> Unit {
    override fun invoke() {
        // With unsaved changes the sheet opens instead of leaving, so edits are not dropped
        // silently.
        if (viewModel.hasUnsavedChanges()) openBottomSheet()
        else AppRouter.back()
    }
}
