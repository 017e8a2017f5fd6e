package app.sticker

import app.mapping.ContentApi
import app.resources.RawResources
import app.resources.ResourceIds
import telvirix.hello.core.model.content.EmojiType

/**
 * The reaction stickers: one per reaction (its id is the EmojiType name, as the server names the
 * emoji), with its animation and its icon.
 */
class StickersRepository(private val contentApi: ContentApi) {
    fun stickers(): List<StickerModel> = stickers

    /** The sticker of an emoji name (any case); null for no emoji or one the app does not know. */
    fun findSticker(emoji: String?): StickerModel? = find(emoji)

    /** The sticker a message's emoji names (the conversation's name for findSticker). */
    fun findByEmoji(emoji: String?): StickerModel? = find(emoji)

    companion object {
        private val stickers = listOf(
            StickerModel(EmojiType.LIKE.name, RawResources.stickerLikeAnimation, ResourceIds.stickerLikeIcon),
            StickerModel(EmojiType.LOVE.name, RawResources.stickerLoveAnimation, ResourceIds.stickerLoveIcon),
            StickerModel(EmojiType.HAHA.name, RawResources.stickerHahaAnimation, ResourceIds.stickerHahaIcon),
            StickerModel(EmojiType.WOW.name, RawResources.stickerWowAnimation, ResourceIds.stickerWowIcon),
            StickerModel(EmojiType.SAD.name, RawResources.stickerSadAnimation, ResourceIds.stickerSadIcon),
            StickerModel(EmojiType.ANGRY.name, RawResources.stickerAngryAnimation, ResourceIds.stickerAngryIcon),
        )

        @JvmStatic
        fun find(emoji: String?): StickerModel? = stickers.firstOrNull { it.id.equals(emoji, ignoreCase = true) }
    }
}
