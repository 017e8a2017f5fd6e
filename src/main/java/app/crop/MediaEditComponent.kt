package app.crop

import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.util.event.media.MediaTarget

/** The editor's component as the composer builds it for one of its picked pieces. */
object MediaEditComponent {
    fun create(media: PendingModel.Media, target: MediaTarget, items: List<PendingModel.Media>): OverlayComponent =
        OverlayComponent.Companion.create(media, target, items)
}
