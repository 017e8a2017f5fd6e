package mediacomponent

/** The media screens' component under the name the gallery's view model uses. */
typealias MediaComponent = media.MediaComponent
