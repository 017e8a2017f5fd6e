package app.ui

/** A gap row of a given height in dp (thumbnails.ThumbnailItem) under the name the people page uses. */
typealias SpaceItem = thumbnails.ThumbnailItem
