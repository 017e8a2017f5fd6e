/*
 * Turns a pending post's local media into grid tiles and hands them to MediaGridBuilder, after
 * setting the container's top padding from a dp value. Each tile takes its list position as its
 * id.
 */
package app.feed.ui

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import postitems.ThreadInfo
import telvirix.hello.core.model.post.PendingModel

/** Lays out the local media of a post still uploading (see MediaGridBuilder); nothing plays while it uploads. */
object FeedMediaHelper {
    fun layoutMedia(
        row: ConstraintLayout,
        container: ViewGroup,
        thread: ThreadInfo?,
        media: List<PendingModel>,
        glide: RequestManager,
        options: RequestOptions,
        spacingPx: Int,
        withPlayers: Boolean,
        topMarginDp: Float,
        cornerRadiusDp: Float,
    ): MediaLayoutResult {
        val density = container.resources.displayMetrics.density
        // Only the top padding changes. The dp value is multiplied by screen density and
        // truncated, so 6dp at density 2.75 gives 16px.
        container.setPadding(container.paddingLeft, (topMarginDp * density).toInt(), container.paddingRight, container.paddingBottom)
        val tiles = media.mapIndexed { index, model -> MediaTile.of(model, index) }
        // No load-failure callback is passed, so a picture that fails to load raises nothing.
        return MediaLayoutResult(MediaGridBuilder.build(container, tiles, glide, options, spacingPx, cornerRadiusDp, withPlayers, null))
    }
}
