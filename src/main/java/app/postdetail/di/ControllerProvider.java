/*
 * Builds PostShareViewModel instances for the dependency graph. get pulls an interactor, a router,
 * a gateway and an analytics object from four providers and hands them to newInstance. That method
 * creates a new view model on every call, with no caching.
 */
package app.postdetail.di;

import analytics2.PostAnalytics;

import javax.inject.Provider;

import di.gateway.Gateway;

import dagger.internal.Factory;

import telvirix.hello.core.ui.navigation.AppRouter;

public final class ControllerProvider implements Factory {
    private final Provider presenterProvider;
    private final Provider routerProvider;
    private final Provider storageProvider;
    private final Provider userSessionProvider;

    public ControllerProvider(Provider presenterProvider, Provider routerProvider, Provider storageProvider, Provider userSessionProvider) {

        this.presenterProvider = presenterProvider;
        this.routerProvider = routerProvider;
        this.storageProvider = storageProvider;
        this.userSessionProvider = userSessionProvider;
    }

    public static PostShareViewModel newInstance(PostShareInteractor presenter, AppRouter router, Gateway storage, PostAnalytics userSession) {
        return new PostShareViewModel(presenter, router, storage, userSession);
    }

    public static ControllerProvider create(Provider presenterProvider, Provider routerProvider, Provider storageProvider, Provider userSessionProvider) {
        return new ControllerProvider(presenterProvider, routerProvider, storageProvider, userSessionProvider);
    }

    @Override
    public PostShareViewModel get() {
        // The providers are untyped, so each cast throws ClassCastException if a provider is wired
        // to the wrong type.
        return newInstance((PostShareInteractor)this.presenterProvider.get(), (AppRouter)this.routerProvider.get(), (Gateway)this.storageProvider.get(), (PostAnalytics)this.userSessionProvider.get());
    }
}
