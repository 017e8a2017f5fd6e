/*
 * Lets the dependency graph build a ReactionsInteractor. create wraps a Provider for the
 * ReactionService, and each get() asks that provider for the service and passes it to a new
 * interactor.
 */
package app.reactionsdomain;

import reactions.ReactionService;

import javax.inject.Provider;

/** Dagger factory of the ReactionsInteractor. */
public final class ReactionsInteractorFactory implements dagger.internal.Factory<ReactionsInteractor> {
    private final Provider serviceProvider;

    public ReactionsInteractorFactory(Provider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static ReactionsInteractorFactory create(Provider serviceProvider) {
        return new ReactionsInteractorFactory(serviceProvider);
    }

    @Override
    public ReactionsInteractor get() {
        // The Provider is raw, so this cast throws ClassCastException if it yields anything but a
        // ReactionService.
        return new ReactionsInteractor((ReactionService) serviceProvider.get());
    }
}
