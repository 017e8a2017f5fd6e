/*
 * Plain-text caption chunk; type defaults to TEXT but is a constructor parameter.
 */
package telvirix.hello.core.model.content.caption

data class TextCaptionChunk(
    override val type: CaptionType = CaptionType.TEXT,
    val text: String
) : BaseCaptionChunk()
