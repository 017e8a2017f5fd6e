/*
 * Holds the form state of the thread edit screen, seeded from the ThreadModel passed as
 * "arg_thread" in saved state. On creation it loads preferences through ThreadEditRepository and
 * listens on the event bus for media picked for this thread, which replaces the cover. save trims
 * the text, hands everything to the repository and navigates back on success. hasUnsavedChanges
 * compares the form against the original thread and the last fetched preferences.
 */
package thread

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.component2.AppComponent
import app.di3.AppContainer
import app.invite.ThreadLeaveDialog
import app.mediapicker.GalleryFragment
import app.viewmodel.BaseViewModel
import events.EventBus
import app.media.events.MediaSelectionEvent
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.thread.ThreadPreferencesModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.util.event.media.MediaTarget
import kotlinx.coroutines.launch
import java.io.File

class ThreadEditViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    /**
     * Throws IllegalArgumentException when the argument is missing, so the screen cannot open
     * without a thread.
     */
    val thread = requireNotNull(savedStateHandle.get<ThreadModel>("arg_thread"))

    private val repository =
        ThreadEditRepository(thread.id, AppContainer.getAppComponent().inviteProvider(), AppContainer.getDatabaseApi().threadDao())
    /**
     * Guards save against starting a second request while one is running.
     */
    private var isSaving by mutableStateOf(false)

    /**
     * Placeholder until the fetch below replaces it; if that fetch fails, these defaults stay and
     * the repository never sends preferences.
     */
    var preferences by mutableStateOf(ThreadPreferencesModel(true, true, true, true))

    var title by mutableStateOf(thread.title)
    /**
     * Holds the original cover value, a File picked by the user, or null after an empty selection.
     */
    var coverPhoto by mutableStateOf<Any?>(thread.coverPhoto)
    var details by mutableStateOf(if (thread.isDetailsMissing) "" else thread.details)
    /**
     * Computed once from the starting details; later edits to details do not update it by
     * themselves.
     */
    var isDetailsEmpty by mutableStateOf(details.isEmpty())
    var isLocked by mutableStateOf(thread.locked)
    var isFollowOnly by mutableStateOf(thread.followOnly)

    /** The edit screen's second toggle ("locked" in thread.details.ThreadDetailsKt) is followers-only. */
    @JvmName("isFollowOnlyToggle")
    fun isLocked(): Boolean = isFollowOnly

    init {
        // Load preferences
        viewModelScope.launch(exceptionHandler) {

            preferences = repository.fetchPreferences()
        }

        viewModelScope.launch {
            EventBus.events().collect {
                if (it is MediaSelectionEvent && it.target is MediaTarget.Thread && (it.target as MediaTarget.Thread).threadId == thread.id) {
                    // Only the first selected item is used; an empty selection clears the cover.
                    val photo = it.selected.firstOrNull() as PendingModel.Media?
                    coverPhoto = if (photo != null) File(photo.filePath) else null
                }
            }
        }
    }

    /**
     * True only when the user turned locking on for a thread that was not already locked.
     */
    fun canLock() = isLocked && !thread.locked

    fun openLeaveDialog() {
        AppRouter.openModalBottomSheet(ThreadLeaveDialog.create(AppComponent.forThread(thread.id), lock = true, { save() }))
    }

    fun save() {
        // A blank title such as "   " trims to empty, so nothing is saved.
        if (isSaving) return
        if (title.trim().isEmpty()) return

        viewModelScope.launch(exceptionHandler) {

            // Left true after success because the screen closes.
            isSaving = true
            try {
                repository.saveThread(coverPhoto, thread, title.trim(), details.trim(), isLocked, isFollowOnly, preferences)

                AppRouter.back()
            } catch (e: Exception) {
                // Allow another attempt after a failed save
                isSaving = false
                // Rethrown so exceptionHandler still receives the failure.
                throw e
            }
        }
    }

    fun viewCover() {
        AppRouter.openFullScreen(GalleryFragment.newInstance(MediaTarget.Thread(thread.id), 1))
    }

    fun hasUnsavedChanges(): Boolean {
        // With missing details, typing "a" counts as a change; with details "x", any differing
        // text does. Before preferences are fetched, repository.preferences is null, so the last
        // check reports a change.
        return thread.title != title ||
                coverPhoto != thread.coverPhoto ||
                (thread.isDetailsMissing && details.isNotEmpty()) || (!thread.isDetailsMissing && details != thread.details) ||
                isLocked != thread.locked ||
                isFollowOnly != thread.followOnly ||
                preferences != repository.preferences
    }

    companion object
}
