package app.feed.ui

import android.widget.ImageView

/** The views of a comment's media: each picture with its full source and its preview, and the play icons. */
class MediaViews(val images: List<Triple<ImageView, String?, String?>>, val overlays: List<ImageView>) {
    internal constructor(grid: MediaGrid) : this(
        grid.media.indices.map { Triple(grid.images[it], grid.media[it].source ?: grid.media[it].preview, grid.media[it].preview) },
        grid.overlays.filterNotNull(),
    )
}
