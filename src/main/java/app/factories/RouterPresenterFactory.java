package app.factories;

import telvirix.hello.core.ui.navigation.AppRouter;

import app.people.PeopleProcessingInteractor;

/**
 * Every get() builds a new PeopleViewModel. The two providers are cast by position, so swapping
 * them fails at runtime, not at compile time.
 */
public final class RouterPresenterFactory implements ed.e_2 {
    private final bm.a_2 routerProvider;
    private final bm.a_2 paramsProvider;

    public RouterPresenterFactory(bm.a_2 routerProvider, bm.a_2 paramsProvider) {
        this.routerProvider = routerProvider;
        this.paramsProvider = paramsProvider;
    }

    public static RouterPresenterFactory create(bm.a_2 routerProvider, bm.a_2 paramsProvider) {
        return new RouterPresenterFactory(routerProvider, paramsProvider);
    }

    public static PeopleViewModel createViewModel(AppRouter router, PeopleProcessingInteractor search) {
        return new PeopleViewModel(router, search);
    }

    @Override
    public PeopleViewModel get() {
        return createViewModel((AppRouter)this.routerProvider.get(), (PeopleProcessingInteractor)this.paramsProvider.get());
    }
}
