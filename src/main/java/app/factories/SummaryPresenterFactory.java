/*
 * Dagger factory that produces PeoplePickerViewModel3 from a numeric thread id and four services.
 * The constructor and create only store the providers. Each get() resolves all five and passes
 * them to createViewModel, which builds a new instance on every call.
 */
package app.factories;

import analytics2.ReactionAnalytics;

import telvirix.hello.core.ui.navigation.AppRouter;

import app.people.PeopleDataSource;
import app.people.PeopleProcessingInteractor;

public final class SummaryPresenterFactory implements dagger.internal.Factory {
    /**
     * Must return a non-null Long; get() unboxes it into the long threadId parameter, and null
     * throws NullPointerException.
     */
    private final javax.inject.Provider threadIdProvider;
    /**
     * Cast to PeopleDataSource and passed as pickerInteractor.
     */
    private final javax.inject.Provider pickerInteractorProvider;
    /**
     * Cast to PeopleProcessingInteractor and passed as the threadDeleteInteractor argument.
     */
    private final javax.inject.Provider processingInteractorProvider;
    private final javax.inject.Provider routerProvider;
    private final javax.inject.Provider analyticsProvider;

    public SummaryPresenterFactory(javax.inject.Provider threadIdProvider, javax.inject.Provider pickerInteractorProvider, javax.inject.Provider processingInteractorProvider, javax.inject.Provider routerProvider, javax.inject.Provider analyticsProvider) {
        this.threadIdProvider = threadIdProvider;
        this.pickerInteractorProvider = pickerInteractorProvider;
        this.processingInteractorProvider = processingInteractorProvider;
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static SummaryPresenterFactory create(javax.inject.Provider threadIdProvider, javax.inject.Provider pickerInteractorProvider, javax.inject.Provider processingInteractorProvider, javax.inject.Provider routerProvider, javax.inject.Provider analyticsProvider) {
        return new SummaryPresenterFactory(threadIdProvider, pickerInteractorProvider, processingInteractorProvider, routerProvider, analyticsProvider);
    }

    public static PeoplePickerViewModel3 createViewModel(long threadId, PeopleDataSource pickerInteractor, PeopleProcessingInteractor threadDeleteInteractor, AppRouter router, ReactionAnalytics analytics) {
        return new PeoplePickerViewModel3(threadId, pickerInteractor, threadDeleteInteractor, router, analytics);
    }

    @Override
    public PeoplePickerViewModel3 get() {
        // Providers are called in constructor order each time get() runs; a value of the wrong
        // type fails its cast with ClassCastException.
        return createViewModel((Long)this.threadIdProvider.get(), (PeopleDataSource)this.pickerInteractorProvider.get(), (PeopleProcessingInteractor)this.processingInteractorProvider.get(), (AppRouter)this.routerProvider.get(), (ReactionAnalytics)this.analyticsProvider.get());
    }
}
