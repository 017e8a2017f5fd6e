package gifitems

/** The picker's GIF row under the name the GIF source uses. */
typealias GifItem = gif.model.GifItem
