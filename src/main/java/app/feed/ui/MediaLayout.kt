package app.feed.ui

import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * The views of a post's media grid. viewList holds one view per shown item in media order (the player
 * view of a video, the image of anything else); overlays, thumbnails and playerViews are the videos' play
 * icons, pictures and players; sources pair each GIF's picture with its animated source.
 */
class MediaLayout(
    val viewList: List<View>,
    val imageViews: List<ImageView>,
    val playerViews: List<StyledPlayerView>,
    val thumbnails: List<ImageView>,
    val overlays: List<ImageView>,
    val sources: List<Pair<ImageView, String>>,
    val gifPlayIcons: List<ImageView>,
) {
    internal constructor(grid: MediaGrid) : this(
        grid.media.indices.map { i -> grid.players[i] ?: grid.images[i] },
        grid.media.indices.filter { grid.media[it].kind == MediaTile.Kind.PHOTO || grid.media[it].kind == MediaTile.Kind.LINK }.map { grid.images[it] },
        grid.players.filterNotNull(),
        grid.media.indices.filter { grid.media[it].kind == MediaTile.Kind.VIDEO }.map { grid.images[it] },
        grid.media.indices.filter { grid.media[it].kind == MediaTile.Kind.VIDEO }.mapNotNull { grid.overlays[it] },
        grid.media.indices.filter { grid.media[it].kind == MediaTile.Kind.GIF && grid.media[it].source != null }.map { grid.images[it] to grid.media[it].source!! },
        grid.media.indices.filter { grid.media[it].kind == MediaTile.Kind.GIF }.mapNotNull { grid.overlays[it] },
    )
}
