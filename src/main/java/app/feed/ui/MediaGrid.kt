/*
 * Converts server and pending media into uniform tiles and lays out up to four of them as a grid
 * of views, returned in a MediaGrid. MediaTile.of picks each tile's picture and full source from
 * its model. MediaGridBuilder.build clears the container, builds rows of FrameLayout cells and
 * starts each picture load through Glide. The MediaGrid's view lists line up index by index with
 * the visible tiles.
 */
package app.feed.ui

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.ui.StyledPlayerView
import imageload.OnImageLoadListener
import telvirix.hello.core.model.feed.MediaType
import telvirix.hello.core.model.feed.PostMediaModel
import telvirix.hello.core.model.post.PendingModel

/** One media item of a grid: what it is, the picture shown for it, and the full source (video, GIF or link). */
class MediaTile(val kind: Kind, val id: Long, val preview: String?, val source: String?, val width: Int, val height: Int) {
    /**
     * LINK covers both URL media and pending links; only VIDEO can get a player view, while VIDEO
     * and GIF both get the play icon.
     */
    enum class Kind { PHOTO, VIDEO, GIF, LINK }

    companion object {
        fun of(media: PostMediaModel) = when (media.type) {
            // Photos show their full picture and fall back to the thumbnail when photoUrl is null;
            // GIFs prefer the thumbnail and fall back to the GIF itself.
            MediaType.PHOTO -> MediaTile(Kind.PHOTO, media.id, media.photoUrl ?: media.thumbnailUrl, media.photoUrl, media.width, media.height)
            MediaType.VIDEO -> MediaTile(Kind.VIDEO, media.id, media.thumbnailUrl, media.videoUrl, media.width, media.height)
            MediaType.GIF -> MediaTile(Kind.GIF, media.id, media.thumbnailUrl ?: media.gifUrl, media.gifUrl, media.width, media.height)
            MediaType.URL -> MediaTile(Kind.LINK, media.id, media.thumbnailUrl, media.url, media.width, media.height)
        }

        /**
         * Pending media use their list position as id, so ids repeat across different pending
         * posts. A pending link has width and height 0, so on its own it is laid out square.
         */
        fun of(media: PendingModel, index: Int) = when (media) {
            is PendingModel.Media -> {
                val kind = when (media.type) {
                    telvirix.hello.core.model.post.MediaType.PHOTO -> Kind.PHOTO
                    telvirix.hello.core.model.post.MediaType.VIDEO -> Kind.VIDEO
                    telvirix.hello.core.model.post.MediaType.GIF -> Kind.GIF
                }
                // The shown picture prefers the processed file, then the preview, then the
                // original file; the source is always the original file path.
                val shown = media.resultFilePath ?: media.previewUrl ?: media.filePath
                MediaTile(kind, index.toLong(), shown, media.filePath, media.width, media.height)
            }
            is PendingModel.Url -> MediaTile(Kind.LINK, index.toLong(), media.image, media.url, 0, 0)
        }
    }
}

/** The views of one laid-out grid, tile by tile in media order. */
class MediaGrid(
    val root: View,
    val tiles: List<View>,
    val images: List<ImageView>,
    val overlays: List<ImageView?>,
    val players: List<StyledPlayerView?>,
    val media: List<MediaTile>,
    val hidden: List<View>,
    val overflow: View?,
)

/**
 * Lays out up to four media in the given container: one alone (at its own aspect ratio, within limits),
 * two side by side, three as one wide over two, four as two rows of two. From five on the fourth tile
 * carries a "+N" label and the rest are kept hidden. Videos and GIFs get a play icon over their picture.
 */
object MediaGridBuilder {
    private const val MAX_VISIBLE = 4

    fun build(
        container: ViewGroup,
        media: List<MediaTile>,
        glide: RequestManager,
        options: RequestOptions,
        spacingPx: Int,
        cornerRadiusDp: Float,
        withPlayers: Boolean,
        onFailed: (() -> Unit)?,
    ): MediaGrid {
        // Clearing first means binding a reused container replaces its old grid instead of
        // stacking a second one.
        container.removeAllViews()
        val context = container.context
        val density = context.resources.displayMetrics.density
        // Tile heights come from the display's pixel width, not the container's width.
        val width = context.resources.displayMetrics.widthPixels
        val grid = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Clipping is switched on only for a positive radius; the outline provider is set either
        // way.
        grid.clipToOutline = cornerRadiusDp > 0f
        grid.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadiusDp * density)
            }
        }
        val visible = media.take(MAX_VISIBLE)
        // Each plan lists the column count per row: three items put one full-width tile over two
        // halves, and four or more fill two rows of two.
        val rows = when (visible.size) {
            0 -> emptyList()
            1 -> listOf(1)
            2 -> listOf(2)
            3 -> listOf(1, 2)
            else -> listOf(2, 2)
        }
        val tiles = ArrayList<View>()
        val images = ArrayList<ImageView>()
        val overlays = ArrayList<ImageView?>()
        val players = ArrayList<StyledPlayerView?>()
        var next = 0
        rows.forEachIndexed { rowIndex, columns ->
            val rowHeight = when {
                // A lone tile's height is the screen width times its height-to-width ratio, so
                // 1920 wide by 1080 tall on a 1080px screen gives 607px. Every other row is half
                // the screen width tall.
                visible.size == 1 -> (width * ratioOf(visible[0])).toInt()
                columns == 1 -> width / 2
                else -> width / 2
            }
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            // next keeps counting across rows, so the cells take tiles in media order.
            repeat(columns) { column ->
                val tile = visible[next++]
                val cell = FrameLayout(context)
                val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                var player: StyledPlayerView? = null
                // The player is added before the picture, so inside the FrameLayout the picture
                // draws above it and the play icon above both.
                if (tile.kind == MediaTile.Kind.VIDEO && withPlayers) {
                    player = StyledPlayerView(context).apply { useController = false }
                    cell.addView(player, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
                cell.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                val overlay = if (tile.kind == MediaTile.Kind.VIDEO || tile.kind == MediaTile.Kind.GIF) {
                    ImageView(context).apply { setImageResource(android.R.drawable.ic_media_play) }.also {
                        cell.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                    }
                } else null
                // Each visible picture load gets the failure callback, when one was given.
                load(glide, options, tile.preview, image, onFailed)
                // Zero width with weight 1 splits the row equally; cells after the first get
                // spacingPx on their start, and rows after the first get the same gap on top.
                val params = LinearLayout.LayoutParams(0, rowHeight, 1f)
                if (column > 0) params.marginStart = spacingPx
                row.addView(cell, params)
                tiles.add(cell)
                images.add(image)
                overlays.add(overlay)
                players.add(player)
            }
            val rowParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (rowIndex > 0) rowParams.topMargin = spacingPx
            grid.addView(row, rowParams)
        }
        var overflow: View? = null
        val hidden = ArrayList<View>()
        // With seven media, three are left over: the fourth tile gets a "+3" label laid over it,
        // and the three extra pictures load into GONE views of zero size.
        if (media.size > MAX_VISIBLE) {
            overflow = TextView(context).apply {
                text = "+${media.size - MAX_VISIBLE}"
                setTextColor(Color.WHITE)
                textSize = 24f
                gravity = Gravity.CENTER
                setBackgroundColor(0x66000000)
            }
            (tiles.last() as FrameLayout).addView(overflow, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            media.drop(MAX_VISIBLE).forEach { tile ->
                val image = ImageView(context).apply { visibility = View.GONE }
                // Hidden loads take no failure callback, so only visible pictures report failures.
                load(glide, options, tile.preview, image, null)
                hidden.add(image)
                grid.addView(image, LinearLayout.LayoutParams(0, 0))
            }
        }
        container.addView(grid, layoutParamsFor(container))
        // The result's media list holds only the visible tiles, so it lines up with tiles, images,
        // overlays and players; hidden pictures sit in their own list.
        return MediaGrid(grid, tiles, images, overlays, players, visible, hidden, overflow)
    }

    /** Height over width of a lone item, kept between a wide 16:9 and a tall 4:5. */
    private fun ratioOf(tile: MediaTile): Float {
        if (tile.width <= 0 || tile.height <= 0) return 1f
        // A 1080 wide by 2400 tall item has ratio 2.22 and is held at 1.25; a 4000 by 1000
        // panorama is raised from 0.25 to 0.5625.
        return (tile.height.toFloat() / tile.width).coerceIn(9f / 16f, 5f / 4f)
    }

    private fun load(glide: RequestManager, options: RequestOptions, url: String?, into: ImageView, onFailed: (() -> Unit)?) {
        var request = glide.load(url).apply(options)
        if (onFailed != null) request = request.listener(OnImageLoadListener<Drawable>(onFailed))
        request.into(into)
    }

    /**
     * In a ConstraintLayout the grid stretches between the parent's start and end and is pinned to
     * its top; otherwise it matches the parent's width. The height wraps the rows in both cases.
     */
    private fun layoutParamsFor(container: ViewGroup): ViewGroup.LayoutParams =
        if (container is ConstraintLayout) {
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
        } else {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
}
