/*
 * Dagger factory that produces PeoplePickerViewModel from ten providers: a ProfileLiveModel, a
 * numeric thread id and eight services, including a ThreadDao. The constructor and create only
 * store the providers. Each get() calls all ten in constructor order and forwards the results to
 * createViewModel, which builds a new view model, so repeated calls give separate instances.
 */
package app.factories;

import analytics2.PickerAnalytics;

import app.component2.AppComponent;

import telvirix.hello.core.ui.navigation.AppRouter;

import app.people.PeopleDataSource;

import app.profile.ProfileLiveModel;

import providers.ResourceProvider;

import app.search.SearchViewModel;

import thread.data.ThreadDao;

import thread.ThreadRepository;

public final class FlowPresenterFactory implements dagger.internal.Factory {
    /**
     * Cast to ProfileLiveModel and passed as the first argument.
     */
    private final javax.inject.Provider profileProvider;
    /**
     * Must return a non-null Long, since get() unboxes it into the long threadId parameter and
     * null throws NullPointerException.
     */
    private final javax.inject.Provider threadIdProvider;
    private final javax.inject.Provider resourcesProvider;
    private final javax.inject.Provider routerProvider;
    private final javax.inject.Provider threadRepositoryProvider;
    private final javax.inject.Provider searchProvider;
    private final javax.inject.Provider componentProvider;
    private final javax.inject.Provider pickerAnalyticsProvider;
    /**
     * Cast to PeopleDataSource in get() and passed as the interactor argument.
     */
    private final javax.inject.Provider peoplePickerInteractorProvider;
    /**
     * Cast to ThreadDao and passed last, as threadsStore.
     */
    private final javax.inject.Provider threadsStoreProvider;

    public FlowPresenterFactory(javax.inject.Provider profileProvider, javax.inject.Provider threadIdProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider routerProvider, javax.inject.Provider threadRepositoryProvider, javax.inject.Provider searchProvider, javax.inject.Provider componentProvider, javax.inject.Provider pickerAnalyticsProvider, javax.inject.Provider peoplePickerInteractorProvider, javax.inject.Provider threadsStoreProvider) {
        this.profileProvider = profileProvider;
        this.threadIdProvider = threadIdProvider;
        this.resourcesProvider = resourcesProvider;
        this.routerProvider = routerProvider;
        this.threadRepositoryProvider = threadRepositoryProvider;
        this.searchProvider = searchProvider;
        this.componentProvider = componentProvider;
        this.pickerAnalyticsProvider = pickerAnalyticsProvider;
        this.peoplePickerInteractorProvider = peoplePickerInteractorProvider;
        this.threadsStoreProvider = threadsStoreProvider;
    }

    public static FlowPresenterFactory create(javax.inject.Provider profileProvider, javax.inject.Provider threadIdProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider routerProvider, javax.inject.Provider threadRepositoryProvider, javax.inject.Provider searchProvider, javax.inject.Provider componentProvider, javax.inject.Provider pickerAnalyticsProvider, javax.inject.Provider peoplePickerInteractorProvider, javax.inject.Provider threadsStoreProvider) {
        return new FlowPresenterFactory(profileProvider, threadIdProvider, resourcesProvider, routerProvider, threadRepositoryProvider, searchProvider, componentProvider, pickerAnalyticsProvider, peoplePickerInteractorProvider, threadsStoreProvider);
    }

    /**
     * Builds the view model directly from resolved arguments with no provider involved, forwarding
     * them to the constructor in the same order.
     */
    public static PeoplePickerViewModel createViewModel(ProfileLiveModel profileModel, long threadId, ResourceProvider resourceProvider, AppRouter router, ThreadRepository threadRepository, SearchViewModel searchViewModel, AppComponent component, PickerAnalytics pickerAnalytics, PeopleDataSource interactor, ThreadDao threadsStore) {
        return new PeoplePickerViewModel(profileModel, threadId, resourceProvider, router, threadRepository, searchViewModel, component, pickerAnalytics, interactor, threadsStore);
    }

    @Override
    public PeoplePickerViewModel get() {
        // Every provider is queried once per call; one that returns the wrong type fails its cast
        // with ClassCastException before the constructor runs, and one that does costly work
        // repeats it on each get().
        return createViewModel((ProfileLiveModel)this.profileProvider.get(), (Long)this.threadIdProvider.get(), (ResourceProvider)this.resourcesProvider.get(), (AppRouter)this.routerProvider.get(), (ThreadRepository)this.threadRepositoryProvider.get(), (SearchViewModel)this.searchProvider.get(), (AppComponent)this.componentProvider.get(), (PickerAnalytics)this.pickerAnalyticsProvider.get(), (PeopleDataSource)this.peoplePickerInteractorProvider.get(), (ThreadDao)this.threadsStoreProvider.get());
    }
}
