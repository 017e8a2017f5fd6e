package app.model

/** The picker's GIF row under the name the GIF picker screen uses. */
typealias Post = gif.model.GifItem
