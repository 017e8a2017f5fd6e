/*
 * Dagger factory that builds a GifPickerViewModel, pulling its GifPickerInteractor from the
 * injected provider on each get call; newInstance builds one from an interactor the caller already
 * has.
 */
package app.composer;

import javax.inject.Provider;
import dagger.internal.Factory;
import gif.picker.GifPickerInteractor;

public final class ConversationPresenterFactory implements Factory {
    private final Provider provider;

    public ConversationPresenterFactory(Provider provider) {
        this.provider = provider;
    }

    public static ConversationPresenterFactory create(Provider provider) {
        return new ConversationPresenterFactory(provider);
    }

    public static GifPickerViewModel newInstance(GifPickerInteractor gifPickerInteractor) {
        return new GifPickerViewModel(gifPickerInteractor);
    }

    @Override
    public GifPickerViewModel get() {
        return newInstance((GifPickerInteractor) this.provider.get());
    }
}
