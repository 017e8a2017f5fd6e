package dialogs

/** The sticker sheet under the name the comments screen opens it by. */
typealias StickerPickerDialog = stickers.StickerSheet
