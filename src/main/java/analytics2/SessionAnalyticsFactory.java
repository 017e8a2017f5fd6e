/*
 * Dagger factory that builds a new SessionAnalytics on each get, pairing the tracker with
 * AnalyticsPreferences.
 */
package analytics2;

public final class SessionAnalyticsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider preferencesProvider;

    /**
     * The first provider must supply the AnalyticsTracker and the second the AnalyticsPreferences,
     * matching the casts in get.
     */
    public SessionAnalyticsFactory(javax.inject.Provider analyticsProvider, javax.inject.Provider preferencesProvider) {
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static SessionAnalyticsFactory create(javax.inject.Provider analyticsProvider, javax.inject.Provider preferencesProvider) {
        return new SessionAnalyticsFactory(analyticsProvider, preferencesProvider);
    }

    public static SessionAnalytics newInstance(AnalyticsTracker analyticsTracker, AnalyticsPreferences analyticsPreferences) {
        return new SessionAnalytics(analyticsTracker, analyticsPreferences);
    }

    @Override
    public SessionAnalytics get() {
        // A provider bound to the wrong type throws ClassCastException at this call, not at
        // construction.
        return newInstance((AnalyticsTracker) this.analyticsProvider.get(), (AnalyticsPreferences) this.preferencesProvider.get());
    }
}
