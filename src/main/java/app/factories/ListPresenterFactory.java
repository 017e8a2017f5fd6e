/*
 * Dagger factory that produces ThreadPrivacyViewModel from four providers. Each get() resolves all
 * four and builds a new instance through createViewModel, while create and the constructor only
 * store the providers.
 */
package app.factories;

import analytics2.PickerAnalytics;

import telvirix.hello.core.ui.navigation.AppRouter;

import app.people.PeopleDataSource;

public final class ListPresenterFactory implements dagger.internal.Factory {
    /**
     * Supplies a Long that is unboxed into the long sharingMode parameter, so it must not return
     * null, or get() throws NullPointerException.
     */
    private final javax.inject.Provider sharingModeProvider;
    /**
     * Cast to PeopleDataSource in get() and passed as the interactor argument.
     */
    private final javax.inject.Provider peoplePickerInteractorProvider;
    private final javax.inject.Provider pickerAnalyticsProvider;
    private final javax.inject.Provider routerProvider;

    public ListPresenterFactory(javax.inject.Provider sharingModeProvider, javax.inject.Provider peoplePickerInteractorProvider, javax.inject.Provider pickerAnalyticsProvider, javax.inject.Provider routerProvider) {
        this.sharingModeProvider = sharingModeProvider;
        this.peoplePickerInteractorProvider = peoplePickerInteractorProvider;
        this.pickerAnalyticsProvider = pickerAnalyticsProvider;
        this.routerProvider = routerProvider;
    }

    public static ListPresenterFactory create(javax.inject.Provider sharingModeProvider, javax.inject.Provider peoplePickerInteractorProvider, javax.inject.Provider pickerAnalyticsProvider, javax.inject.Provider routerProvider) {
        return new ListPresenterFactory(sharingModeProvider, peoplePickerInteractorProvider, pickerAnalyticsProvider, routerProvider);
    }

    public static ThreadPrivacyViewModel createViewModel(long sharingMode, PeopleDataSource interactor, PickerAnalytics pickerAnalytics, AppRouter router) {
        return new ThreadPrivacyViewModel(sharingMode, interactor, pickerAnalytics, router);
    }

    @Override
    public ThreadPrivacyViewModel get() {
        // Arguments are resolved in constructor order; a provider value of the wrong type fails
        // its cast with ClassCastException.
        return createViewModel((Long)this.sharingModeProvider.get(), (PeopleDataSource)this.peoplePickerInteractorProvider.get(), (PickerAnalytics)this.pickerAnalyticsProvider.get(), (AppRouter)this.routerProvider.get());
    }
}
