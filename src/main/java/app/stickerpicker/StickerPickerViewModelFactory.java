/*
 * Supplies StickerPickerViewModel instances. Each get() asks its one provider for a
 * StickersInteractor and passes it to the view model's constructor.
 */
package app.stickerpicker;

import app.stickers.StickersInteractor;

import javax.inject.Provider;

/** Dagger factory of the StickerPickerViewModel. */
public final class StickerPickerViewModelFactory implements dagger.internal.Factory<StickerPickerViewModel> {
    /**
     * This is a raw provider, so a binding of another type fails only at the cast in get().
     */
    private final Provider stickersProvider;

    public StickerPickerViewModelFactory(Provider stickersProvider) {
        this.stickersProvider = stickersProvider;
    }

    public static StickerPickerViewModelFactory create(Provider stickersProvider) {
        return new StickerPickerViewModelFactory(stickersProvider);
    }

    @Override
    public StickerPickerViewModel get() {
        return new StickerPickerViewModel((StickersInteractor) stickersProvider.get());
    }
}
