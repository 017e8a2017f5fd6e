package app.factories;

import analytics.PickerAnalytics;

import app.component2.AppComponent;

import telvirix.hello.core.ui.navigation.AppRouter;

import app.people.PeopleDataSource;

/**
 * Each get() returns a new ThreadSettingsViewModel and asks every provider again.
 */
public final class SearchPresenterFactory implements ed.e_2 {
    private final bm.a_2 peoplePickerInteractorProvider;
    private final bm.a_2 routerProvider;
    private final bm.a_2 componentProvider;
    private final bm.a_2 pickerAnalyticsProvider;

    public SearchPresenterFactory(bm.a_2 peoplePickerInteractorProvider, bm.a_2 routerProvider, bm.a_2 componentProvider, bm.a_2 pickerAnalyticsProvider) {
        this.peoplePickerInteractorProvider = peoplePickerInteractorProvider;
        this.routerProvider = routerProvider;
        this.componentProvider = componentProvider;
        this.pickerAnalyticsProvider = pickerAnalyticsProvider;
    }

    public static SearchPresenterFactory create(bm.a_2 peoplePickerInteractorProvider, bm.a_2 routerProvider, bm.a_2 componentProvider, bm.a_2 pickerAnalyticsProvider) {
        return new SearchPresenterFactory(peoplePickerInteractorProvider, routerProvider, componentProvider, pickerAnalyticsProvider);
    }

    public static ThreadSettingsViewModel createViewModel(PeopleDataSource interactor, AppRouter router, AppComponent component, PickerAnalytics pickerAnalytics) {
        return new ThreadSettingsViewModel(interactor, router, component, pickerAnalytics);
    }

    @Override
    public ThreadSettingsViewModel get() {
        // Order follows createViewModel: interactor, router, component, analytics. The casts are
        // only checked at runtime, so a misplaced provider throws ClassCastException here.
        return createViewModel((PeopleDataSource)this.peoplePickerInteractorProvider.get(), (AppRouter)this.routerProvider.get(), (AppComponent)this.componentProvider.get(), (PickerAnalytics)this.pickerAnalyticsProvider.get());
    }
}
