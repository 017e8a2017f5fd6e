/*
 * Holds the form state for creating a new thread as Compose MutableState: title (seeded from saved
 * state), body, an optional media file, two toggles and preferences. An EventBus collector started
 * in init takes media picked for a thread with no id, stores its file and clears the cover prompt
 * flag. submitPost checks the title and an in-flight flag, creates the thread through the
 * repository, then navigates back. The methods after submitPost expose the same state and setters
 * under the names the create screen uses.
 */
package thread.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.mediapicker.GalleryFragment
import app.media.events.MediaSelectionEvent
import app.viewmodel.BaseViewModel
import events.EventBus
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.model.thread.ThreadPreferencesModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.util.event.media.MediaTarget
import java.io.File
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import thread.provider.ThreadRepositoryProvider

class ThreadComposeViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    /**
     * The repository is fetched once from the singleton provider when the view model is built.
     */
    private val threadRepositoryProvider = ThreadRepositoryProvider.getInstance()
    private val threadRepository = threadRepositoryProvider.getRepository()
    /**
     * Uses the "arg_thread_title" saved-state entry, or an empty title if there is none.
     */
    private val title = mutableStateOf(savedStateHandle.get<String>("arg_thread_title").orEmpty())
    private val mediaFile = mutableStateOf<File?>(null)
    /**
     * Reset by onDescriptionChange to whether the trimmed body is empty, e.g. "  " gives true and
     * "hi" gives false.
     */
    private val enabled = mutableStateOf<Boolean>(true)
    /**
     * Starts true and is set false once a media selection arrives; the screen reads it as
     * getCoverDialogState.
     */
    private val submitEnabledState = mutableStateOf<Boolean>(true)
    private val body = mutableStateOf<String>("")
    private val anonymous = mutableStateOf<Boolean>(false)
    private val posting = mutableStateOf<Boolean>(false)
    /**
     * All four preference flags start as true.
     */
    private val preferences = mutableStateOf<ThreadPreferencesModel>(ThreadPreferencesModel(true, true, true, true))
    private val submitting = mutableStateOf<Boolean>(false)

    init {
        // Media picked for a thread that has no id yet belongs to this new thread
        viewModelScope.launch {
            EventBus.getEvents()
                .filterIsInstance<MediaSelectionEvent>()
                .collect { event ->
                    val target = event.target
                    if (target is MediaTarget.Thread && target.threadId == null) {
                        // Only the first selected item is used, and it is expected to be a Media
                        // or absent; an empty selection yields null and clears the stored file.
                        val media = event.selected.firstOrNull() as PendingModel.Media?
                        setMediaFile(media?.filePath?.let { File(it) })
                        getSubmitEnabledState().value = false
                    }
                }
        }
    }

    /**
     * Backed by Compose state.
     */
    private var isSubmitting: Boolean
        get() = submitting.value
        set(value) {
            submitting.value = value
        }

    fun isEnabled(): Boolean = enabled.value

    fun getTitle(): String = title.value

    fun setTitle(value: String) {
        title.value = value
    }

    fun getBody(): String = body.value

    fun setBody(value: String) {
        body.value = value
    }

    fun isAnonymous(): Boolean = anonymous.value

    fun setAnonymous(value: Boolean) {
        anonymous.value = value
    }

    fun isPosting(): Boolean = posting.value

    fun setPosting(value: Boolean) {
        posting.value = value
    }

    fun getPreferences(): ThreadPreferencesModel = preferences.value

    fun setPreferences(value: ThreadPreferencesModel) {
        preferences.value = value
    }

    fun setEnabled(value: Boolean) {
        enabled.value = value
    }

    fun getMediaFile(): File? = mediaFile.value

    fun setMediaFile(file: File?) {
        mediaFile.value = file
    }

    fun getSubmitEnabledState(): MutableState<Boolean> = submitEnabledState

    /**
     * Single-item picker whose target is a thread with a null id, which is exactly what the init
     * collector accepts.
     */
    fun openMediaPicker() {
        AppRouter.openFullScreen(
            GalleryFragment.newInstance(
                target = MediaTarget.Thread(null),
                maxCount = 1,
            )
        )
    }

    fun submitPost() {
        // Further calls are ignored while a submission is in flight.
        if (isSubmitting) return
        // A blank title such as "   " is ignored silently; otherwise the title is sent trimmed.
        if (getTitle().trim().isEmpty()) return
        viewModelScope.launch(exceptionHandler) {
            isSubmitting = true
            try {
                // The body is trimmed, and filePath is null when no media was picked.
                threadRepository.createThread(
                    title = getTitle().trim(),
                    body = getBody().trim(),
                    filePath = getMediaFile()?.path,
                    anonymous = isAnonymous(),
                    posting = isPosting(),
                    preferences = getPreferences(),
                )
            } catch (error: Exception) {
                // Cleared so the user can retry, then rethrown to exceptionHandler.
                isSubmitting = false
                throw error
            }
            // After a successful create the flag stays true, so later submits from this instance
            // are ignored while the screen leaves.
            try {
                AppRouter.back()
            } catch (error: Exception) {
                isSubmitting = false
                throw error
            }
        }
    }

    // The create screen's reads and handlers (thread.details.ThreadDetailsKt) under the names it calls;
    // the handlers do what the decompiled handler pieces beside this file do.
    fun getDetails(): String = getBody()

    /** The privacy toggle ("pin" in the screen) is the anonymous flag. */
    fun isPinned(): Boolean = isAnonymous()

    /** The second toggle ("mute" in the screen) is the posting flag. */
    fun isLocked(): Boolean = isPosting()

    /** The hint stays up while the description is still empty. */
    fun isTooltipVisible(): Boolean = isEnabled()

    /** Asks for a cover until one is picked (a picked cover clears it). */
    fun getCoverDialogState(): MutableState<Boolean> = getSubmitEnabledState()

    /**
     * Both the cover confirmation and a media tap open the same single-item gallery.
     */
    fun confirmCover() = openMediaPicker()

    fun onMediaClick() = openMediaPicker()

    fun onTitleChange(value: String) = setTitle(value)

    fun onDescriptionChange(value: String) {
        setBody(value)
        // A blank description keeps enabled true, which isTooltipVisible reports.
        setEnabled(value.trim().isEmpty())
    }

    fun onPinChange(value: Boolean) = setAnonymous(value)

    fun onMuteChange(value: Boolean) = setPosting(value)

    fun onPreferencesChange(value: ThreadPreferencesModel) = setPreferences(value)

    /**
     * Same guards and flow as submitPost.
     */
    fun create() = submitPost()

    companion object
}
