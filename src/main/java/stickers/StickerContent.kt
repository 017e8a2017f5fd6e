package stickers

import reactions.ReactionTarget

/** What a sticker sheet picks for: a reaction to a post or comment, or a sticker message in a chat. */
data class StickerContent(val mode: Mode, val target: ReactionTarget? = null) {
    enum class Mode { REACTION, MESSENGER }

    companion object {
        @JvmStatic
        fun from(target: ReactionTarget) = StickerContent(Mode.REACTION, target)

        @JvmStatic
        fun fromTarget(target: ReactionTarget) = from(target)

        @JvmStatic
        fun from(mode: Mode) = StickerContent(mode)
    }
}
