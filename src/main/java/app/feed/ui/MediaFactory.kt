package app.feed.ui

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import telvirix.hello.core.model.feed.PostMediaModel

/** Lays out a comment's media (see MediaGridBuilder); videos show their picture only. onFailed runs when a picture cannot be loaded. */
object MediaFactory {
    enum class Type { POST, COMMENT }

    /** How many of the media the grid shows. */
    fun getMediaSize(media: List<PostMediaModel>): Int = minOf(media.size, 4)

    fun create(
        type: Type,
        row: View,
        container: ViewGroup,
        shownCount: Int,
        media: List<PostMediaModel>,
        glide: RequestManager,
        options: RequestOptions,
        spacingPx: Int,
        onFailed: (() -> Unit)?,
    ): MediaViews {
        val tiles = media.map { MediaTile.of(it) }
        return MediaViews(MediaGridBuilder.build(container, tiles, glide, options, spacingPx, 0f, type == Type.POST && shownCount > 0, onFailed))
    }
}
