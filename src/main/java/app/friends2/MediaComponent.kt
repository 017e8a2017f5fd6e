package app.friends2

/** The media screens' component under the name the crop screen uses. */
typealias MediaComponent = media.MediaComponent
