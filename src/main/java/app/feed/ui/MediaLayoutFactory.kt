/*
 * Defers building a post's media grid: create() turns each media item into a tile and captures the
 * build call in a Layout, and build() runs it and returns the grid's root view. Nothing is laid
 * out until build() is called.
 */
package app.feed.ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import telvirix.hello.core.model.feed.PostMediaModel

/** A post's media grid prepared for a preview (see MediaGridBuilder); build() lays it out and returns its root. */
object MediaLayoutFactory {
    enum class Type { POST, COMMENT }

    class Layout internal constructor(private val container: ViewGroup, private val make: () -> MediaGrid) {
        /**
         * make runs on every call, so calling build() twice builds two separate grids.
         */
        fun build(): View? = make().root
    }

    fun create(
        type: Type,
        constraintLayout: ConstraintLayout,
        progressIndicatorSpace: ViewGroup,
        postId: Long,
        mediaItems: List<PostMediaModel>,
        requestManager: RequestManager,
        options: RequestOptions,
        cornerRadiusPx: Float,
        cornerRadiusBottomEnd: Float,
        cornerRadiusBottomStart: Float,
    ) = Layout(progressIndicatorSpace) {
        // The corner radius is truncated to whole pixels, and the bottom radius is the larger of
        // the two bottom corners. For example, 10.7f, 6f and 12f give 10 and 12f.
        MediaGridBuilder.build(progressIndicatorSpace, mediaItems.map { MediaTile.of(it) }, requestManager, options, cornerRadiusPx.toInt(),
            maxOf(cornerRadiusBottomEnd, cornerRadiusBottomStart), false, null)
    }
}
