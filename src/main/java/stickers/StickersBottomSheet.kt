package stickers

/** The sticker sheet under the name the home feed uses. */
typealias StickersBottomSheet = StickerSheet
