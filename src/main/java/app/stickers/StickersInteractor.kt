package app.stickers

import app.sticker.StickerModel
import app.sticker.StickersRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import stickers.StickerContent

/** The stickers a sheet offers, and the picks made in it, handed on to whoever reacts or sends them. */
class StickersInteractor(private val repository: StickersRepository) {
    private val picks = MutableSharedFlow<Pair<StickerContent, StickerModel>>(extraBufferCapacity = 1)

    fun stickers(): List<StickerModel> = repository.stickers()

    fun picks(): SharedFlow<Pair<StickerContent, StickerModel>> = picks

    fun pick(content: StickerContent, sticker: StickerModel) {
        picks.tryEmit(content to sticker)
    }
}
