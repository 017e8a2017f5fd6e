package items

import sections.ListItem

/** A photo page of the media viewer. */
data class ImageItem(override val id: Long, val imageUrl: String?) : ListItem

/**
 * A video page of the media viewer; [isControlVisible] shows the player's controls, [marginMode]
 * keeps them clear of the navigation bar (0 bottom, 1 right, 2 left).
 */
data class VideoItem(override val id: Long, val url: String?, val isControlVisible: Boolean, val marginMode: Int) : ListItem
