package app.factories;

import analytics.PickerAnalytics;

import app.component2.AppComponent;

import telvirix.hello.core.ui.navigation.AppRouter;

import app.people.PeopleDataSource;

import app.profile.ProfileLiveModel;

import resources.ResourceProvider;

import app.search.SearchViewModel;

import thread.data.ThreadDao;

import thread.ThreadRepository;

/**
 * Each get() returns a new PeoplePickerViewModel built from ten provider lookups.
 */
public final class FlowPresenterFactory implements ed.e_2 {
    private final bm.a_2 profileProvider;
    private final bm.a_2 threadIdProvider;
    private final bm.a_2 resourcesProvider;
    private final bm.a_2 routerProvider;
    private final bm.a_2 threadRepositoryProvider;
    private final bm.a_2 searchProvider;
    private final bm.a_2 componentProvider;
    private final bm.a_2 pickerAnalyticsProvider;
    private final bm.a_2 peoplePickerInteractorProvider;
    private final bm.a_2 threadsStoreProvider;

    public FlowPresenterFactory(bm.a_2 profileProvider, bm.a_2 threadIdProvider, bm.a_2 resourcesProvider, bm.a_2 routerProvider, bm.a_2 threadRepositoryProvider, bm.a_2 searchProvider, bm.a_2 componentProvider, bm.a_2 pickerAnalyticsProvider, bm.a_2 peoplePickerInteractorProvider, bm.a_2 threadsStoreProvider) {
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

    public static FlowPresenterFactory create(bm.a_2 profileProvider, bm.a_2 threadIdProvider, bm.a_2 resourcesProvider, bm.a_2 routerProvider, bm.a_2 threadRepositoryProvider, bm.a_2 searchProvider, bm.a_2 componentProvider, bm.a_2 pickerAnalyticsProvider, bm.a_2 peoplePickerInteractorProvider, bm.a_2 threadsStoreProvider) {
        return new FlowPresenterFactory(profileProvider, threadIdProvider, resourcesProvider, routerProvider, threadRepositoryProvider, searchProvider, componentProvider, pickerAnalyticsProvider, peoplePickerInteractorProvider, threadsStoreProvider);
    }

    /**
     * threadId is a primitive long; the boxed Long from its provider is unboxed on the way in.
     */
    public static PeoplePickerViewModel createViewModel(ProfileLiveModel profileModel, long threadId, ResourceProvider resourceProvider, AppRouter router, ThreadRepository threadRepository, SearchViewModel searchViewModel, AppComponent component, PickerAnalytics pickerAnalytics, PeopleDataSource interactor, ThreadDao threadsStore) {
        return new PeoplePickerViewModel(profileModel, threadId, resourceProvider, router, threadRepository, searchViewModel, component, pickerAnalytics, interactor, threadsStore);
    }

    @Override
    public PeoplePickerViewModel get() {
        // The (Long) result is unboxed for createViewModel, so a null thread id throws
        // NullPointerException. All ten providers are untyped and matched by position: one in the
        // wrong slot still compiles and fails with ClassCastException when get() runs.
        return createViewModel((ProfileLiveModel)this.profileProvider.get(), (Long)this.threadIdProvider.get(), (ResourceProvider)this.resourcesProvider.get(), (AppRouter)this.routerProvider.get(), (ThreadRepository)this.threadRepositoryProvider.get(), (SearchViewModel)this.searchProvider.get(), (AppComponent)this.componentProvider.get(), (PickerAnalytics)this.pickerAnalyticsProvider.get(), (PeopleDataSource)this.peoplePickerInteractorProvider.get(), (ThreadDao)this.threadsStoreProvider.get());
    }
}
