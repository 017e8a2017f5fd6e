package mediamodel

import android.net.Uri
import telvirix.hello.core.model.post.MediaType
import telvirix.hello.core.model.post.PendingModel

/** An album of the device's media ([uri]: its newest picture, [count] its pieces); id 0 is every album together. */
data class MediaFolder(val id: Int, val title: String, val uri: Uri = Uri.EMPTY, val count: Int = 0) {
    companion object {
        /** The folder of all media, under [title]. */
        fun create(title: String) = MediaFolder(0, title)
    }
}

/** A picture or video on the device ([id] its media-store id), in folder [folderId]. */
data class MediaEntry(val id: String, val path: String, val isVideo: Boolean, val folderId: Int)

/** A gallery cell: an entry, whether it is picked and, where order is shown, its place in the pick. */
data class MediaItem(
    val id: String,
    val path: String,
    val isVideo: Boolean,
    val folderId: Int,
    val isSelected: Boolean = false,
    val isShowOrder: Boolean = false,
    val order: Int = 0,
) {
    companion object {
        fun create(entry: MediaEntry, isSelected: Boolean, isShowOrder: Boolean, order: Int) =
            MediaItem(entry.id, entry.path, entry.isVideo, entry.folderId, isSelected, isShowOrder, order)

        /** The cell of media picked before (it must carry its media-store id). */
        fun from(media: PendingModel.Media): MediaItem? =
            media.id?.let { MediaItem(it, media.filePath, media.type == MediaType.VIDEO, 0, isSelected = true) }
    }
}
