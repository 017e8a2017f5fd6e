/*
 * Produces a new AllThreadsViewModel on every get by reading four raw providers and casting each
 * result to the type the constructor expects.
 */
package allthreads;

import analytics2.FeedAnalytics;

import javax.inject.Provider;

import dagger.internal.Factory;

import events.EventBus;

import app.thread2.ThreadRepository;

import telvirix.hello.core.ui.navigation.AppRouter;

public final class RouterPresenterFactory implements Factory {
	private final Provider routerProvider;
	private final Provider sessionProvider;
	private final Provider navigationProvider;
	private final Provider preferencesProvider;

	public RouterPresenterFactory(Provider routerProvider, Provider sessionProvider, Provider navigationProvider, Provider preferencesProvider) {
		this.routerProvider = routerProvider;
		this.sessionProvider = sessionProvider;
		this.navigationProvider = navigationProvider;
		this.preferencesProvider = preferencesProvider;
	}

	public static RouterPresenterFactory create(Provider routerProvider, Provider sessionProvider, Provider navigationProvider, Provider preferencesProvider) {
		return new RouterPresenterFactory(routerProvider, sessionProvider, navigationProvider, preferencesProvider);
	}

	/**
	 * Builds the view model directly from ready instances, bypassing the providers.
	 */
	public static AllThreadsViewModel newInstance(AppRouter router, ThreadRepository session, FeedAnalytics navigation, EventBus preferences) {
		return new AllThreadsViewModel(router, session, navigation, preferences);
	}

	@Override
	public AllThreadsViewModel get() {
		// The providers are queried on every call, not once. A provider returning the wrong type
		// throws ClassCastException here; for example, a FeedAnalytics in sessionProvider fails
		// the ThreadRepository cast.
		return newInstance((AppRouter)routerProvider.get(), (ThreadRepository)sessionProvider.get(), (FeedAnalytics)navigationProvider.get(), (EventBus)preferencesProvider.get());
	}
}
