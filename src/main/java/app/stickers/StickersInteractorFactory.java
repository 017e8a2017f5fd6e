/*
 * Supplies StickersInteractor instances, each wrapping the StickersRepository that its provider
 * returns at that get() call.
 */
package app.stickers;

import app.sticker.StickersRepository;

import javax.inject.Provider;

/** Dagger factory of the StickersInteractor. */
public final class StickersInteractorFactory implements dagger.internal.Factory<StickersInteractor> {
    /**
     * This provider is untyped, so a wrong binding shows up only at the cast in get(), as a
     * ClassCastException.
     */
    private final Provider repositoryProvider;

    public StickersInteractorFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static StickersInteractorFactory create(Provider repositoryProvider) {
        return new StickersInteractorFactory(repositoryProvider);
    }

    @Override
    public StickersInteractor get() {
        return new StickersInteractor((StickersRepository) repositoryProvider.get());
    }
}
