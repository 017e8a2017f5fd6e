package preview

import app.crop.OverlayComponent
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.util.event.media.MediaTarget

/** The editor's component as the camera builds it: the captured media, its target, what is picked already. */
object OverlayArgs {
    fun create(media: PendingModel.Media, target: MediaTarget, selection: List<PendingModel.Media>): OverlayComponent =
        OverlayComponent.Companion.create(media, target, selection)
}
