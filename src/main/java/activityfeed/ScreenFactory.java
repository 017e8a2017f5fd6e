/*
 * Dagger factory that builds an ActivityViewModel from five injected providers. The constructor
 * and create only store the providers, so nothing is resolved until get runs. get takes one value
 * from each provider in field order, casts it to the type newInstance expects at that position,
 * and builds a new view model on every call. A provider that yields a different type fails the
 * cast with ClassCastException.
 */
package activityfeed;

import analytics2.ActivityAnalytics;

import app.activity.ActivityListProvider;
import app.notification.NotificationHandler;
import app.notification.PushNotificationHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

import telvirix.hello.core.ui.navigation.AppRouter;

public class ScreenFactory implements Factory {
    /**
     * The positions map in order: ActivityListProvider, AppRouter, PushNotificationHandler,
     * ActivityAnalytics, then NotificationHandler.
     */
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;
    private final Provider fourthProvider;
    private final Provider fifthProvider;

    public ScreenFactory(Provider firstProvider,
                                Provider secondProvider,
                                Provider thirdProvider,
                                Provider fourthProvider,
                                Provider fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static ScreenFactory create(Provider firstProvider,
                                               Provider secondProvider,
                                               Provider thirdProvider,
                                               Provider fourthProvider,
                                               Provider fifthProvider) {
        return new ScreenFactory(firstProvider, secondProvider, thirdProvider, 
                fourthProvider, fifthProvider);
    }

    /**
     * Static route for callers that already hold the five objects; it skips the providers and
     * calls the ActivityViewModel constructor directly.
     */
    public static ActivityViewModel newInstance(ActivityListProvider firstProvider,
                                                      AppRouter secondProvider,
                                                      PushNotificationHandler thirdProvider,
                                                      ActivityAnalytics fourthProvider,
                                                      NotificationHandler fifthProvider) {
        return new ActivityViewModel(firstProvider, secondProvider, thirdProvider, 
                fourthProvider, fifthProvider);
    }

    /**
     * Each call resolves every provider again, so any sharing of the returned objects depends on
     * the providers themselves.
     */
    @Override public ActivityViewModel get() {
        return newInstance((ActivityListProvider) firstProvider.get(),
                (AppRouter) secondProvider.get(),
                (PushNotificationHandler) thirdProvider.get(),
                (ActivityAnalytics) fourthProvider.get(),
                (NotificationHandler) fifthProvider.get());
    }

}
