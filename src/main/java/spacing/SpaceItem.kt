package spacing

/** Empty space of the given height (dp) between rows of a list (the gap row under the comments screen's name). */
typealias SpaceItem = thumbnails.ThumbnailItem
