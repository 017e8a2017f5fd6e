/*
 * A factory that holds three untyped providers. On each get() it asks every provider for a fresh
 * value, casts it to the matching constructor parameter and builds a new view model, so returned
 * instances share only what the providers themselves share.
 */
package inviteadapter;

import blockedusers.BlockedUsersSource;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

/** Builds a new InviteAdapterViewModel on every get(), from its providers by position. */
public final class InviteAdapterViewModelFactory implements dagger.internal.Factory<InviteAdapterViewModel> {
    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider routerProvider;
    private final javax.inject.Provider eventBusProvider;

    public InviteAdapterViewModelFactory(javax.inject.Provider sourceProvider, javax.inject.Provider routerProvider,
            javax.inject.Provider eventBusProvider) {
        this.sourceProvider = sourceProvider;
        this.routerProvider = routerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public InviteAdapterViewModel get() {
        // The providers are raw, so wrong wiring still compiles. It fails here with
        // ClassCastException on the first get(), so the providers must be given in source, router,
        // event bus order.
        return new InviteAdapterViewModel((BlockedUsersSource) sourceProvider.get(), (AppRouter) routerProvider.get(),
                (EventBus) eventBusProvider.get());
    }

    public static InviteAdapterViewModelFactory create(javax.inject.Provider sourceProvider,
            javax.inject.Provider routerProvider, javax.inject.Provider eventBusProvider) {
        return new InviteAdapterViewModelFactory(sourceProvider, routerProvider, eventBusProvider);
    }
}
