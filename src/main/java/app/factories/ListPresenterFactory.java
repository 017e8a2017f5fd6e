package app.factories;

import analytics.PickerAnalytics;

import telvirix.hello.core.ui.navigation.AppRouter;

import app.people.PeopleDataSource;

/**
 * Each get() returns a new ThreadPrivacyViewModel.
 */
public final class ListPresenterFactory implements ed.e_2 {
    private final bm.a_2 sharingModeProvider;
    private final bm.a_2 peoplePickerInteractorProvider;
    private final bm.a_2 pickerAnalyticsProvider;
    private final bm.a_2 routerProvider;

    public ListPresenterFactory(bm.a_2 sharingModeProvider, bm.a_2 peoplePickerInteractorProvider, bm.a_2 pickerAnalyticsProvider, bm.a_2 routerProvider) {
        this.sharingModeProvider = sharingModeProvider;
        this.peoplePickerInteractorProvider = peoplePickerInteractorProvider;
        this.pickerAnalyticsProvider = pickerAnalyticsProvider;
        this.routerProvider = routerProvider;
    }

    public static ListPresenterFactory create(bm.a_2 sharingModeProvider, bm.a_2 peoplePickerInteractorProvider, bm.a_2 pickerAnalyticsProvider, bm.a_2 routerProvider) {
        return new ListPresenterFactory(sharingModeProvider, peoplePickerInteractorProvider, pickerAnalyticsProvider, routerProvider);
    }

    public static ThreadPrivacyViewModel createViewModel(long sharingMode, PeopleDataSource interactor, PickerAnalytics pickerAnalytics, AppRouter router) {
        return new ThreadPrivacyViewModel(sharingMode, interactor, pickerAnalytics, router);
    }

    @Override
    public ThreadPrivacyViewModel get() {
        // sharingMode arrives as a boxed Long and is unboxed, so null throws NullPointerException.
        // A provider in the wrong slot fails with ClassCastException at runtime, not at compile
        // time.
        return createViewModel((Long)this.sharingModeProvider.get(), (PeopleDataSource)this.peoplePickerInteractorProvider.get(), (PickerAnalytics)this.pickerAnalyticsProvider.get(), (AppRouter)this.routerProvider.get());
    }
}
