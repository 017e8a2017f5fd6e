package gif.model

import sections.ListItem
import telvirix.hello.core.model.media.GifModel

/** A GIF in the picker's grid; picking one hands it to the composer, the comments or the chat. */
data class GifItem(
    val guid: String,
    val url: String,
    val previewUrl: String,
    val width: Int,
    val height: Int,
) : ListItem {
    override val id: Long get() = guid.hashCode().toLong()

    companion object {
        @JvmStatic
        fun fromModel(model: GifModel) = GifItem(model.guid, model.url, model.previewUrl, model.width, model.height)
    }
}

/** A category chip above the grid; the selected one is the running search. */
data class GifTag(val name: String, val selected: Boolean = false) {
    val id: Long get() = name.hashCode().toLong()
}
