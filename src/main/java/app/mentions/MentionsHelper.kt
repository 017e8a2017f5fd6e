package app.mentions

import app.composer2.RequestInteractor
import telvirix.hello.core.model.post.PendingModel

/** Keeps the composer's picked media in step with the gallery and the media editor. */
class MentionsHelper(private val mediaSelector: RequestInteractor<PendingModel>) {

    /** An edited piece replaces the one it was made from (or joins the list when that is gone). */
    fun onMediaEdited(edited: PendingModel.Media, source: PendingModel.Media) {
        mediaSelector.update(edited) { it == source }
        if (mediaSelector.items.contains(source)) mediaSelector.remove(source)
    }

    /** The gallery's pick replaces the picked media; a link preview stays only when nothing is picked. */
    fun onMediaSelected(selected: List<*>) {
        val media = selected.filterIsInstance<PendingModel.Media>()
        val links = if (media.isEmpty()) mediaSelector.items.filterIsInstance<PendingModel.Url>() else emptyList()
        mediaSelector.replaceAll(links + media)
    }
}
