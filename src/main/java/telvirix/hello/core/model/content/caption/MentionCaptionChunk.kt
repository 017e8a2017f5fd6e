package telvirix.hello.core.model.content.caption

import telvirix.hello.core.model.user.UserModel

/** A mention of a person; isActive tells whether it links to them, isMentioned whether it is on. */
data class MentionCaptionChunk(
    val person: UserModel,
    val isActive: Boolean,
    val isMentioned: Boolean
) : BaseCaptionChunk() {
    override val type: CaptionType
        get() = CaptionType.MENTION
}
