package app.items

/** The gap row (thumbnails.ThumbnailItem) under the name the contacts page's view model uses. */
typealias ThumbnailItem = thumbnails.ThumbnailItem
