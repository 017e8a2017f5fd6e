package telvirix.hello.core.model.media

import android.graphics.Bitmap

/** An overlay placed on edited media, kept so the editor can put it back. */
sealed class MediaRestorationModel {
    abstract val x: Float
    abstract val y: Float
    abstract val scale: Float
    abstract val rotation: Float

    data class Text(
        override val x: Float,
        override val y: Float,
        override val scale: Float,
        override val rotation: Float,
        val text: String,
        val color: Int
    ) : MediaRestorationModel()

    data class Sticker(
        override val x: Float,
        override val y: Float,
        override val scale: Float,
        override val rotation: Float,
        val bitmap: Bitmap
    ) : MediaRestorationModel()
}
