package thread.details

import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.thread.ThreadPreferencesModel
import app.component2.AppComponent
import app.invite.ThreadLeaveDialog
import telvirix.hello.core.ui.navigation.AppRouter
import thread.ThreadEditViewModel

// The edit screen's reads and handlers (ThreadDetailsKt) under the names it calls on ThreadEditViewModel;
// the handlers do what the decompiled ThreadEdit*Handler pieces beside this file do.

fun ThreadEditViewModel.getTitle(): String = title

fun ThreadEditViewModel.getDetails(): String = details

fun ThreadEditViewModel.getThread(): ThreadModel = thread

fun ThreadEditViewModel.getPreferences(): ThreadPreferencesModel = preferences

fun ThreadEditViewModel.getMediaFile(): Any? = coverPhoto

/** The privacy toggle ("pin" in the screen) is the thread's lock. */
fun ThreadEditViewModel.isPinned(): Boolean = isLocked

/** The hint stays up while the description is empty. */
fun ThreadEditViewModel.isTooltipVisible(): Boolean = isDetailsEmpty

fun ThreadEditViewModel.hasChanges(): Boolean = hasUnsavedChanges()

fun ThreadEditViewModel.onMediaClick() = viewCover()

fun ThreadEditViewModel.onTitleChange(value: String) {
    title = value
}

fun ThreadEditViewModel.onDescriptionChange(value: String) {
    details = value
    isDetailsEmpty = value.trim().isEmpty()
}

fun ThreadEditViewModel.onPinChange(value: Boolean) {
    isLocked = value
}

fun ThreadEditViewModel.onMuteChange(value: Boolean) {
    isFollowOnly = value
}

fun ThreadEditViewModel.onPreferencesChange(value: ThreadPreferencesModel) {
    preferences = value
}

/** The check (enabled only while the lock is being switched on): the lock's confirmation sheet, which saves. */
fun ThreadEditViewModel.update() = openLeaveDialog()

/** Deleting goes through the thread's leave/delete sheet; once done, back to the main screen. */
fun ThreadEditViewModel.delete() = AppRouter.openModalBottomSheet(
    ThreadLeaveDialog.create(AppComponent.forThread(thread.id), onLeaveOrDeleteConfirm = ThreadEditSheetContentAction)
)
