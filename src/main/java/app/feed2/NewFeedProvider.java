/*
 * Creates FeedViewModel instances for Dagger from four providers. They are read once per get()
 * call and passed in order to newInstance, which callers that already hold the values can also use
 * directly.
 */
package app.feed2;

import analytics2.PickerAnalytics;

import app.thread2.ConversationInteractor;

import dagger.internal.Factory;

import telvirix.hello.core.ui.navigation.AppRouter;
import telvirix.hello.ui.feed.newfeed.FeedViewModel;

import javax.inject.Provider;

import preferences.FeedPreferences;

public final class NewFeedProvider implements Factory { 
    /**
     * Each provider yields one constructor argument: repoProvider gives the
     * ConversationInteractor, routerProvider the AppRouter, sessionProvider the FeedPreferences
     * and settingsProvider the PickerAnalytics.
     */
    private final Provider repoProvider;
    private final Provider routerProvider;
    private final Provider sessionProvider;
    private final Provider settingsProvider;
 
    public NewFeedProvider(Provider repoProvider, Provider routerProvider, Provider sessionProvider, Provider settingsProvider) {
        this.repoProvider = repoProvider;
        this.routerProvider = routerProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
    }

    public static NewFeedProvider create(Provider repoProvider, Provider routerProvider, Provider sessionProvider, Provider settingsProvider) {
        return new NewFeedProvider(repoProvider, routerProvider, sessionProvider, settingsProvider);
    }

    public static FeedViewModel newInstance(ConversationInteractor repository, AppRouter router, FeedPreferences session, PickerAnalytics settings) {
        return new FeedViewModel(repository, router, session, settings);
    }

    @Override
    public FeedViewModel get() {
        // The casts are unchecked, so a provider that holds another type throws ClassCastException
        // here.
        return newInstance((ConversationInteractor) this.repoProvider.get(), (AppRouter) this.routerProvider.get(), (FeedPreferences) this.sessionProvider.get(), (PickerAnalytics) this.settingsProvider.get());
    }
}
