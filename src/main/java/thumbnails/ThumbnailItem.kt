package thumbnails

import sections.ListItem

/** A placeholder row [height] dp high (a gap in a sheet, a row still loading in a list). */
class ThumbnailItem @JvmOverloads constructor(val height: Float, val marginStart: Int = 0, val rounded: Boolean = false) : ListItem {
    override val id: Long? get() = null
}
