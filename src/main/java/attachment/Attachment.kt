package attachment

/** A photo attached to the feedback: the media id and the file to upload. */
data class Attachment(val id: String?, val path: String)
