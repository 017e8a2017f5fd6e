package telvirix.hello.core.model.content.caption

/** One piece of a caption: plain text, a link or a mention. */
abstract class BaseCaptionChunk {
    abstract val type: CaptionType
}
