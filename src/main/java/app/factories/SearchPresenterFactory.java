/*
 * Dagger factory that produces ThreadSettingsViewModel from four providers. The constructor and
 * create only store them. Each get() resolves all four in constructor order and passes them to
 * createViewModel, which constructs a new view model, so no instance is reused between calls.
 */
package app.factories;

import analytics2.PickerAnalytics;

import app.component2.AppComponent;

import telvirix.hello.core.ui.navigation.AppRouter;

import app.people.PeopleDataSource;

public final class SearchPresenterFactory implements dagger.internal.Factory {
    /**
     * Cast to PeopleDataSource in get() and passed as the interactor argument.
     */
    private final javax.inject.Provider peoplePickerInteractorProvider;
    private final javax.inject.Provider routerProvider;
    private final javax.inject.Provider componentProvider;
    private final javax.inject.Provider pickerAnalyticsProvider;

    public SearchPresenterFactory(javax.inject.Provider peoplePickerInteractorProvider, javax.inject.Provider routerProvider, javax.inject.Provider componentProvider, javax.inject.Provider pickerAnalyticsProvider) {
        this.peoplePickerInteractorProvider = peoplePickerInteractorProvider;
        this.routerProvider = routerProvider;
        this.componentProvider = componentProvider;
        this.pickerAnalyticsProvider = pickerAnalyticsProvider;
    }

    public static SearchPresenterFactory create(javax.inject.Provider peoplePickerInteractorProvider, javax.inject.Provider routerProvider, javax.inject.Provider componentProvider, javax.inject.Provider pickerAnalyticsProvider) {
        return new SearchPresenterFactory(peoplePickerInteractorProvider, routerProvider, componentProvider, pickerAnalyticsProvider);
    }

    /**
     * Builds the view model from explicit arguments without touching any provider.
     */
    public static ThreadSettingsViewModel createViewModel(PeopleDataSource interactor, AppRouter router, AppComponent component, PickerAnalytics pickerAnalytics) {
        return new ThreadSettingsViewModel(interactor, router, component, pickerAnalytics);
    }

    @Override
    public ThreadSettingsViewModel get() {
        // Each cast throws ClassCastException if its provider returns another type, before the
        // view model is created.
        return createViewModel((PeopleDataSource)this.peoplePickerInteractorProvider.get(), (AppRouter)this.routerProvider.get(), (AppComponent)this.componentProvider.get(), (PickerAnalytics)this.pickerAnalyticsProvider.get());
    }
}
