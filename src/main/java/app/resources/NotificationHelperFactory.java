/*
 * Supplies the graph's ExperimentGate. get() takes an AnalyticsTracker and Preferences from their
 * providers and passes both to the static provideNotificationHelper. That method asks
 * AppModule.provideAnalytics to build the gate.
 */
package app.resources;

import analytics2.AnalyticsTracker;
import app.experiment.ExperimentGate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import preferences.Preferences;
import telvirix.hello.AppModule;

final class NotificationHelperFactory implements Factory<ExperimentGate> {
    private final AppModule module;
    /**
     * Raw providers: the AnalyticsTracker and Preferences types are fixed only by the casts in
     * get().
     */
    private final Provider analyticsProvider;
    private final Provider preferencesProvider;

    private NotificationHelperFactory(AppModule module, Provider analyticsProvider, Provider preferencesProvider) {
        this.module = module;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    static NotificationHelperFactory create(AppModule module, Provider analyticsProvider, Provider preferencesProvider) {
        return new NotificationHelperFactory(module, analyticsProvider, preferencesProvider);
    }

    @Override
    public ExperimentGate get() {
        // Both providers are asked on every call, so each call may get fresh inputs.
        return provideNotificationHelper(module, (AnalyticsTracker) analyticsProvider.get(), (Preferences) preferencesProvider.get());
    }

    static ExperimentGate provideNotificationHelper(AppModule module, AnalyticsTracker analytics, Preferences preferences) {
        // A null gate from the module throws NullPointerException here instead of reaching
        // callers.
        return Preconditions.checkNotNullFromProvides(module.provideAnalytics(analytics, preferences));
    }
}
