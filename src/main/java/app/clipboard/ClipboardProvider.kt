package app.clipboard

/** Puts text on the system clipboard (ClipboardWriter). */
interface ClipboardProvider {
    fun copyToClipboard(text: String)

    /** The form PriteNexViewModel calls. */
    fun copy(text: String) = copyToClipboard(text)
}
