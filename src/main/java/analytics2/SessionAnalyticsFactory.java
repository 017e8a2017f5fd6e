package analytics2;

/**
 * Each get() builds a new SessionAnalytics. The first-launch flag lives in preferences, so
 * separate instances share that state.
 */
public final class SessionAnalyticsFactory implements ed.e_2 {
    private final bm.a_2 analyticsProvider;
    private final bm.a_2 preferencesProvider;

    public SessionAnalyticsFactory(bm.a_2 analyticsProvider, bm.a_2 preferencesProvider) {
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static SessionAnalyticsFactory create(bm.a_2 analyticsProvider, bm.a_2 preferencesProvider) {
        return new SessionAnalyticsFactory(analyticsProvider, preferencesProvider);
    }

    public static SessionAnalytics newInstance(AnalyticsTracker analyticsTracker, AnalyticsPreferences analyticsPreferences) {
        return new SessionAnalytics(analyticsTracker, analyticsPreferences);
    }

    @Override
    public SessionAnalytics get() {
        // The tracker comes first and the preferences second. Swapping the providers makes the
        // casts throw.
        return newInstance((AnalyticsTracker) this.analyticsProvider.get(), (AnalyticsPreferences) this.preferencesProvider.get());
    }
}
