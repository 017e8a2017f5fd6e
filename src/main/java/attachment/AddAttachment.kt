package attachment

/** The tile that opens the gallery to attach one more photo. */
object AddAttachment
