/*
 * Lets Dagger build ReactionsViewModel from two raw providers, kept until get() resolves them.
 */
package app.reactions;

import app.reactionsdomain.ReactionsInteractor;
import app.stickers.StickersInteractor;

import javax.inject.Provider;

/** Dagger factory of the ReactionsViewModel. */
public final class ReactionsViewModelFactory implements dagger.internal.Factory<ReactionsViewModel> {
    private final Provider reactionsProvider;
    private final Provider stickersProvider;

    public ReactionsViewModelFactory(Provider reactionsProvider, Provider stickersProvider) {
        this.reactionsProvider = reactionsProvider;
        this.stickersProvider = stickersProvider;
    }

    public static ReactionsViewModelFactory create(Provider reactionsProvider, Provider stickersProvider) {
        return new ReactionsViewModelFactory(reactionsProvider, stickersProvider);
    }

    @Override
    public ReactionsViewModel get() {
        // Each call resolves both providers and builds a new view model; a provider yielding
        // another type fails here with a ClassCastException.
        return new ReactionsViewModel((ReactionsInteractor) reactionsProvider.get(), (StickersInteractor) stickersProvider.get());
    }
}
