/*
 * Dagger factory that assembles a ThreadViewModel from five injected dependencies. Each get()
 * pulls a value from every provider and passes it to createViewModel, which calls the constructor,
 * so every call yields a new instance. The constructor and create only store the providers, and
 * createViewModel can be called directly with dependencies that are already built.
 */
package app.factories;

import analytics2.ReactionAnalytics;

import app.component2.AppComponent;

import telvirix.hello.core.ui.navigation.AppRouter;

import app.people.PeopleListSource;

import app.search.SearchViewModel;

public final class CountryPresenterFactory implements dagger.internal.Factory {
    /**
     * Supplies the PeopleListSource that is passed as the repository argument.
     */
    private final javax.inject.Provider peopleListSourceProvider;
    private final javax.inject.Provider routerProvider;
    private final javax.inject.Provider searchViewModelProvider;
    /**
     * Cast to AppComponent in get() and passed fourth.
     */
    private final javax.inject.Provider componentProvider;
    private final javax.inject.Provider analyticsProvider;

    public CountryPresenterFactory(javax.inject.Provider peopleListSourceProvider, javax.inject.Provider routerProvider, javax.inject.Provider searchViewModelProvider, javax.inject.Provider componentProvider, javax.inject.Provider analyticsProvider) {
        this.peopleListSourceProvider = peopleListSourceProvider;
        this.routerProvider = routerProvider;
        this.searchViewModelProvider = searchViewModelProvider;
        this.componentProvider = componentProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static CountryPresenterFactory create(javax.inject.Provider peopleListSourceProvider, javax.inject.Provider routerProvider, javax.inject.Provider searchViewModelProvider, javax.inject.Provider componentProvider, javax.inject.Provider analyticsProvider) {
        return new CountryPresenterFactory(peopleListSourceProvider, routerProvider, searchViewModelProvider, componentProvider, analyticsProvider);
    }

    public static ThreadViewModel createViewModel(PeopleListSource repository, AppRouter router, SearchViewModel searchViewModel, AppComponent component, ReactionAnalytics analytics) {
        return new ThreadViewModel(repository, router, searchViewModel, component, analytics);
    }

    @Override
    public ThreadViewModel get() {
        // Arguments are read in constructor order; each cast relies on the provider returning the
        // matching type and throws ClassCastException otherwise.
        return createViewModel((PeopleListSource)this.peopleListSourceProvider.get(), (AppRouter)this.routerProvider.get(), (SearchViewModel)this.searchViewModelProvider.get(), (AppComponent)this.componentProvider.get(), (ReactionAnalytics)this.analyticsProvider.get());
    }
}
