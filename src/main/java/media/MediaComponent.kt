package media

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import events.EventBus
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.util.event.media.MediaTarget

/**
 * What the gallery, the camera and the crop screen are opened for, handed from one to the next:
 * the [target] of the picked media, how many may be picked ([limit]) and what is picked already
 * ([selection]: camera captures among them carry "camera_tmp_" file names).
 */
class MediaComponent private constructor(
    val target: MediaTarget,
    private val limit: Int,
    private val selection: List<PendingModel.Media>,
) {
    fun target(): MediaTarget = target

    fun mediaTarget(): MediaTarget = target

    fun limit(): Int = limit

    fun selection(): List<PendingModel.Media> = selection

    fun pendingMedia(): List<PendingModel.Media> = selection

    /** The camera screen's view model. */
    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory { initializer { app.camera.CameraViewModel() } }

    /** Where the picked media is announced (MediaSelectionEvent). */
    fun eventBus(): EventBus = EventBus

    companion object {
        @JvmStatic
        fun create(target: MediaTarget, limit: Int, selection: List<PendingModel.Media> = emptyList()) =
            MediaComponent(target, limit, selection)
    }
}
