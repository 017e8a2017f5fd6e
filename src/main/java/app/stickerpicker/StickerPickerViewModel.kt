package app.stickerpicker

import androidx.lifecycle.ViewModel
import app.sticker.StickerModel
import app.stickers.StickersInteractor
import stickers.StickerContent

/** The sticker sheet: the stickers to offer and the pick. */
class StickerPickerViewModel(private val stickers: StickersInteractor) : ViewModel() {
    val items: List<StickerModel> get() = stickers.stickers()

    fun onStickerPicked(content: StickerContent, sticker: StickerModel) = stickers.pick(content, sticker)
}
