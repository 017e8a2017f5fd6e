/*
 * Dagger factory that produces PeopleViewModel from a router and a PeopleProcessingInteractor;
 * each get() asks both providers and builds a new instance.
 */
package app.factories;

import telvirix.hello.core.ui.navigation.AppRouter;

import app.people.PeopleProcessingInteractor;

public final class RouterPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider routerProvider;
    /**
     * Cast to PeopleProcessingInteractor in get() and passed as the search argument, so whatever
     * it supplies must be of that type.
     */
    private final javax.inject.Provider paramsProvider;

    public RouterPresenterFactory(javax.inject.Provider routerProvider, javax.inject.Provider paramsProvider) {
        this.routerProvider = routerProvider;
        this.paramsProvider = paramsProvider;
    }

    public static RouterPresenterFactory create(javax.inject.Provider routerProvider, javax.inject.Provider paramsProvider) {
        return new RouterPresenterFactory(routerProvider, paramsProvider);
    }

    public static PeopleViewModel createViewModel(AppRouter router, PeopleProcessingInteractor search) {
        return new PeopleViewModel(router, search);
    }

    @Override
    public PeopleViewModel get() {
        // The router is resolved before the params provider, matching the constructor's order.
        return createViewModel((AppRouter)this.routerProvider.get(), (PeopleProcessingInteractor)this.paramsProvider.get());
    }
}
