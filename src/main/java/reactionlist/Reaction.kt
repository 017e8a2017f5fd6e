package reactionlist

import app.sticker.StickerModel
import telvirix.hello.core.model.content.EmojiContentModel
import telvirix.hello.core.model.user.ReactionProfileModel

/** One row of a content's reactors list: who reacted, with which reaction (and its sticker, when the app knows it), and when. */
data class Reaction(
    val id: Long,
    val created: String,
    val modified: String,
    val content: EmojiContentModel,
    val profile: ReactionProfileModel,
    val sticker: StickerModel?,
)
