/*
 * Dagger factory that produces PeoplePickerViewModel2 from nine providers, one of which supplies a
 * numeric group id rather than a service. get() calls every provider once per request, in
 * constructor order, and hands the results to createViewModel, which constructs a new view model
 * each time, so nothing is cached between calls. The constructor and create only store the
 * providers, so no dependency is resolved until get() runs.
 */
package app.factories;

import analytics2.PickerAnalytics;

import telvirix.hello.core.ui.navigation.AppRouter;

import app.people.PeopleProcessingInteractor;

import preferences.PeoplePickerPreferences;

import permissions.PermissionChecker;
import providers.ResourceProvider;

import app.search.SearchViewModel;

import thread.ThreadRepository;

public final class DetailPresenterFactory implements dagger.internal.Factory {
    /**
     * Must yield a non-null Long: get() casts to Long and the value is unboxed into
     * createViewModel's long parameter, so null throws NullPointerException before the view model
     * is built.
     */
    private final javax.inject.Provider groupIdProvider;
    private final javax.inject.Provider threadRepositoryProvider;
    private final javax.inject.Provider resourcesProvider;
    private final javax.inject.Provider routerProvider;
    /**
     * Supplies the SearchViewModel handed to the view model; because get() calls it on each
     * request, whether view models share one depends on how this provider is scoped.
     */
    private final javax.inject.Provider searchProvider;
    private final javax.inject.Provider permissionCheckerProvider;
    private final javax.inject.Provider pickerAnalyticsProvider;
    private final javax.inject.Provider peopleProcessingInteractorProvider;
    /**
     * Cast to PeoplePickerPreferences and passed as the last constructor argument.
     */
    private final javax.inject.Provider peoplePickerPreferencesProvider;

    public DetailPresenterFactory(javax.inject.Provider groupIdProvider, javax.inject.Provider threadRepositoryProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider routerProvider, javax.inject.Provider searchProvider, javax.inject.Provider permissionCheckerProvider, javax.inject.Provider pickerAnalyticsProvider, javax.inject.Provider peopleProcessingInteractorProvider, javax.inject.Provider peoplePickerPreferencesProvider) {
        this.groupIdProvider = groupIdProvider;
        this.threadRepositoryProvider = threadRepositoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.routerProvider = routerProvider;
        this.searchProvider = searchProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.pickerAnalyticsProvider = pickerAnalyticsProvider;
        this.peopleProcessingInteractorProvider = peopleProcessingInteractorProvider;
        this.peoplePickerPreferencesProvider = peoplePickerPreferencesProvider;
    }

    public static DetailPresenterFactory create(javax.inject.Provider groupIdProvider, javax.inject.Provider threadRepositoryProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider routerProvider, javax.inject.Provider searchProvider, javax.inject.Provider permissionCheckerProvider, javax.inject.Provider pickerAnalyticsProvider, javax.inject.Provider peopleProcessingInteractorProvider, javax.inject.Provider peoplePickerPreferencesProvider) {
        return new DetailPresenterFactory(groupIdProvider, threadRepositoryProvider, resourcesProvider, routerProvider, searchProvider, permissionCheckerProvider, pickerAnalyticsProvider, peopleProcessingInteractorProvider, peoplePickerPreferencesProvider);
    }

    /**
     * Builds the view model from explicit arguments without any provider and adds no logic beyond
     * the constructor call.
     */
    public static PeoplePickerViewModel2 createViewModel(long groupId, ThreadRepository threadRepository, ResourceProvider resourceProvider, AppRouter router, SearchViewModel searchViewModel, PermissionChecker permissionChecker, PickerAnalytics pickerAnalytics, PeopleProcessingInteractor peopleProcessingInteractor, PeoplePickerPreferences peoplePickerPreferences) {
        return new PeoplePickerViewModel2(groupId, threadRepository, resourceProvider, router, searchViewModel, permissionChecker, pickerAnalytics, peopleProcessingInteractor, peoplePickerPreferences);
    }

    @Override
    public PeoplePickerViewModel2 get() {
        // Providers are called left to right in the order the constructor expects; if any returns
        // a value of the wrong type, its cast fails with ClassCastException and no view model is
        // created.
        return createViewModel((Long)this.groupIdProvider.get(), (ThreadRepository)this.threadRepositoryProvider.get(), (ResourceProvider)this.resourcesProvider.get(), (AppRouter)this.routerProvider.get(), (SearchViewModel)this.searchProvider.get(), (PermissionChecker)this.permissionCheckerProvider.get(), (PickerAnalytics)this.pickerAnalyticsProvider.get(), (PeopleProcessingInteractor)this.peopleProcessingInteractorProvider.get(), (PeoplePickerPreferences)this.peoplePickerPreferencesProvider.get());
    }
}
