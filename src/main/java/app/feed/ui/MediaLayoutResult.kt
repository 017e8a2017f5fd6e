package app.feed.ui

import android.view.View
import android.widget.ImageView

/** The views of a pending post's media: each picture with its play icon, the tiles kept hidden, and the "+N" label. */
class MediaLayoutResult(
    val mediaViews: List<Pair<ImageView, ImageView?>>,
    val hiddenSlots: List<Triple<View, Int, Int>>,
    val overflowView: View?,
) {
    internal constructor(grid: MediaGrid) : this(
        grid.images.indices.map { grid.images[it] to grid.overlays[it] },
        grid.hidden.mapIndexed { index, view -> Triple(view, grid.tiles.size + index, grid.media.size + grid.hidden.size) },
        grid.overflow,
    )
}
