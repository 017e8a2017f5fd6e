/*
 * Caption chunk holding link text; its type is always LINK.
 */
package telvirix.hello.core.model.content.caption

data class LinkCaptionChunk(
    val text: String
) : BaseCaptionChunk() {
    override val type: CaptionType
        get() = CaptionType.LINK
}
