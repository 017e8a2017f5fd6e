package stickerui;

/** The sticker sheet's view model factory (the profile graph's name for it). */
public final class StickerViewModelModule {
    private StickerViewModelModule() {
    }

    public static app.stickerpicker.StickerPickerViewModelFactory create(javax.inject.Provider stickers) {
        return app.stickerpicker.StickerPickerViewModelFactory.create(stickers);
    }
}
