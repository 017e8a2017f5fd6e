package analytics2;

/**
 * Builds a ProfileAnalytics. Each get() call makes a new instance from the tracker the provider
 * supplies at that moment.
 */
public final class ThreadAnalyticsFactory implements ed.e_2 {
    private final bm.a_2 provider;

    public ThreadAnalyticsFactory(bm.a_2 dependencyProvider) {
        this.provider = dependencyProvider;
    }

    public static ThreadAnalyticsFactory create(bm.a_2 dependencyProvider) {
        return new ThreadAnalyticsFactory(dependencyProvider);
    }

    public static ProfileAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new ProfileAnalytics(analyticsTracker);
    }

    @Override
    public ProfileAnalytics get() {
        // The provider must yield an AnalyticsTracker, or this cast throws ClassCastException.
        return newInstance((AnalyticsTracker) this.provider.get());
    }
}
