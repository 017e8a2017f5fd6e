/*
 * Acts as a Dagger factory: the constructor or create() only stores the providers, and get()
 * resolves them, so no dependency is fetched until a view model is requested.
 */
package reporting;

import analytics2.PostAnalytics;

import app.mapping.ReportApi;

import events.EventBus;

import sk.ReportViewModel;

import telvirix.hello.core.ui.navigation.AppRouter;

/**
 * Builds a new ReportViewModel on every get() from the four providers of the report graph.
 */
public final class ReportViewModelFactory implements dagger.internal.Factory<ReportViewModel> {
    private final javax.inject.Provider<ReportApi> apiProvider;
    private final javax.inject.Provider<PostAnalytics> postAnalyticsProvider;
    private final javax.inject.Provider<AppRouter> appRouterProvider;
    private final javax.inject.Provider<EventBus> eventBusProvider;

    public ReportViewModelFactory(javax.inject.Provider<ReportApi> apiProvider,
            javax.inject.Provider<PostAnalytics> postAnalyticsProvider,
            javax.inject.Provider<AppRouter> appRouterProvider,
            javax.inject.Provider<EventBus> eventBusProvider) {
        this.apiProvider = apiProvider;
        this.postAnalyticsProvider = postAnalyticsProvider;
        this.appRouterProvider = appRouterProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public ReportViewModel get() {
        // The providers are asked again on every call, so whether view models share the api,
        // analytics, router and bus depends on how the graph scopes those bindings; the argument
        // order must match the ReportViewModel constructor.
        return new ReportViewModel(apiProvider.get(), postAnalyticsProvider.get(), appRouterProvider.get(), eventBusProvider.get());
    }

    /**
     * Takes raw Providers, which the typed constructor accepts unchecked; a provider of the wrong
     * type surfaces as a ClassCastException only in get().
     */
    public static ReportViewModelFactory create(javax.inject.Provider apiProvider,
            javax.inject.Provider postAnalyticsProvider,
            javax.inject.Provider appRouterProvider,
            javax.inject.Provider eventBusProvider) {
        return new ReportViewModelFactory(apiProvider, postAnalyticsProvider, appRouterProvider, eventBusProvider);
    }
}
