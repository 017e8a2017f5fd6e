package telvirix.hello.core.model.content.caption

/** A mention as the composer sends it: the person's id and the nickname typed. */
data class MentionCaptionChunkRequest(
    override val type: CaptionType = CaptionType.MENTION,
    val userId: Long,
    val nickname: String
) : BaseCaptionChunk()
