package sheet

import app.dialog.ConfirmationDialog
import app.dialog.FriendSheetRequest
import app.screen.ScreenComponent

/** The media editor's sheet requests: Panel(path) is the leave-editing sheet of that file (discard the temp file, go back). */
object MediaOption {
    fun Panel(path: String): FriendSheetRequest = FriendSheetRequest.TempFile(path)
}

/** The media editor's options sheet: the confirmation sheet of the given component. */
object MediaOptionsBottomSheet {
    fun instance(component: ScreenComponent): ConfirmationDialog = ConfirmationDialog.create(component)
}
